/*
 * Builds the static JSON for cloaks, kamas and wearable baubles and passes each file to
 * WGData.save, collecting every returned future in the caller's jobs list. add is the entry point:
 * it writes tags, curios slot definitions, item models, and shaped, arcane and infusion recipes,
 * then appends research entries and book pages to the caller's research and pages lists. Infusion
 * recipes go through the local infusion helper, which also turns each ingredient into a display
 * entry on data.display. The part, silver and potion helpers build the ingredient maps that helper
 * reads. The enchanted lucky coin is written by hand, and its NBT is reused as the center of the
 * luck ring infusion.
 */
package lorlelix;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.world.item.DyeColor;

// Generates the cloak and bauble data: curios slots and tags, item models,
// arcane/infusion/crafting recipes, research entries and lang files.
public class WGAccessoryData {
    /**
     * Wraps one item id as {"ingredient": item}, the plain shape that infusion reads through its
     * "item" field.
     */
    static Object part(String item) {
        return WGData.map("ingredient", WGData.item(item));
    }

    /**
     * Builds a tag_or_item ingredient: the silver ingot tag, with iron ingot as the fallback. The
     * "fallback" key is what infusion checks to show this component as an ore entry instead of a
     * single stack.
     */
    static Object silver() {
        Object primary = WGData.map("type", "jaltabex:tag_or_item", "tag",
                "forge:ingots/silver", "fallback", "minecraft:iron_ingot");
        return WGData.map("ingredient", primary);
    }

    /**
     * Puts a potion NBT string beside the ingredient. For example, potion("swiftness") gives nbt
     * {Potion:"minecraft:swiftness"} on a minecraft:potion item, and infusion copies that nbt into
     * the display stack.
     */
    static Object potion(String effect) {
        return WGData.map("ingredient", WGData.item("minecraft:potion"), "nbt",
                "{Potion:\"minecraft:" + effect + "\"}");
    }

    /**
     * Writes an infusion recipe to data/jaltabex/recipes/<id>.json and registers a matching
     * display entry keyed "jaltabex:<id>". The center and each component must be a map holding an
     * "ingredient" object, as built by part, silver or potion. The center must carry a plain
     * "item" field, since only components get the fallback branch.
     */
    static void infusion(WGData data, CachedOutput writer,
                         List<CompletableFuture<?>> jobs, String id,
                         String research, String output, Object center,
                         int instability, Map<String, Integer> aspects,
                         List<Object> components) {
        Object result = WGData.item(output);
        jobs.add(data.save(writer, "data/jaltabex/recipes/" + id + ".json",
                WGData.map("type", "thaumcraft:infusion", "research",
                        "jaltabex:" + research, "center", center,
                        "components", components, "instability", instability,
                        "aspects", aspects, "result", result)));
        // The display form comes from serializing each component back to a JsonObject, so it reads
        // the same keys that went into the saved recipe, in the same order.
        List<Object> ingredients = new ArrayList<>();
        for (Object component : components) {
            JsonObject json = WGData.JSON.toJsonTree(component).getAsJsonObject();
            JsonObject stack = json.getAsJsonObject("ingredient");
            // A fallback marks a silver()-style ingredient. It is shown as an ore entry named "#"
            // plus the tag, e.g. "#forge:ingots/silver", with the fallback item as its one
            // element.
            if (stack.has("fallback")) {
                Object option = WGData.stack(
                        stack.get("fallback").getAsString());
                ingredients.add(WGData.map("kind", "ore", "names",
                        List.of("#" + stack.get("tag").getAsString()),
                        "elements", List.of(option)));
            } else {
                // visible is changed on the next lines, so this relies on WGData.map returning a
                // map that can be modified. Display stacks always show a count of 1.
                Map<String, Object> visible = WGData.map("item",
                        stack.get("item").getAsString(), "count", 1);
                // The nbt sits on the outer component map, not inside "ingredient", which is why
                // it is read from json rather than from stack.
                if (json.has("nbt")) {
                    visible.put("nbt", json.get("nbt").getAsString());
                }
                ingredients.add(WGData.map("kind", "stack", "stack", visible));
            }
        }
        // The center goes through the same conversion. A centerItem without an "item" field makes
        // get return null, and getAsString then fails.
        JsonObject centerJson = WGData.JSON.toJsonTree(center).getAsJsonObject();
        JsonObject centerItem = centerJson.getAsJsonObject("ingredient");
        Map<String, Object> centerStack = WGData.map("item",
                centerItem.get("item").getAsString(), "count", 1);
        if (centerJson.has("nbt")) {
            centerStack.put("nbt", centerJson.get("nbt").getAsString());
        }
        // The "modern" class and the nested kind/stack shapes follow the same layout as the lucky
        // coin display entry built by hand further down.
        data.display.add(WGData.map("key", "jaltabex:" + id, "class", "modern",
                "data", WGData.map("kind", "infusion", "research",
                        "jaltabex:" + research,
                        "input", WGData.map("kind", "stack", "stack", centerStack),
                        "output", WGData.stack(output), "ingredients",
                        WGData.sequence(ingredients), "aspects", aspects,
                        "instability", instability)));
    }

    /**
     * Runs every generation step for this content in one pass. File jobs go to jobs, research
     * definitions to research and book page lists to pages, each appended in call order.
     */
    public static void add(WGData data, CachedOutput writer,
                           List<CompletableFuture<?>> jobs,
                           List<Object> research,
                           List<Object> pages) {
        // The cloaks tag lists the two cloaks that the storage, wolf and raven recipes accept
        // through their "C" tag key.
        jobs.add(data.save(writer, "data/forge/tags/items/travellers_gear/cloaks.json",
                WGData.map("replace", false, "values",
                        List.of("jaltabex:cloak_plain",
                                "jaltabex:cloak_standard"))));
        // The order value follows list position: cloak 30, shoulders 31, vambraces 32, title 33.
        // Each slot holds one item and has no cosmetic slot.
        for (String slot : List.of("cloak", "shoulders", "vambraces", "title")) {
            jobs.add(data.save(writer, "data/jaltabex/curios/slots/" + slot
                            + ".json", WGData.map("size", 1, "order",
                            slot.equals("cloak") ? 30 : slot.equals("shoulders") ? 31
                                    : slot.equals("vambraces") ? 32 : 33,
                            "add_cosmetic", false)));
        }
        // This player file names the same four slots as the loop above; a slot left off here is
        // defined but never given to players.
        jobs.add(data.save(writer, "data/jaltabex/curios/entities/player.json",
                WGData.map("entities", List.of("minecraft:player"), "slots",
                        List.of("cloak", "shoulders", "vambraces", "title"))));
        // Tag contents are gathered across both item loops and written only once afterwards. A
        // slot filled by both cloaks and gear therefore ends up in a single file, instead of one
        // write replacing the other. LinkedHashMap keeps the tag names in first-seen order.
        Map<String, List<String>> tags = new LinkedHashMap<>();
        for (String id : Content.CLOAKS.keySet()) {
            boolean kama = id.startsWith("kama_");
            // type is everything after the first underscore: "kama_wolf" gives "wolf" and
            // "cloak_plain" gives "plain". An id without an underscore makes indexOf return -1, so
            // type becomes the whole id.
            String type = id.substring(id.indexOf('_') + 1);
            // Only wolf and raven get their own texture suffix; the other types share the base
            // cloak or kama texture. For "kama_wolf" this yields layer0 jaltabex:items/kama_wolf,
            // the kama overlay as layer1, and the belt tag.
            String variant = type.equals("wolf") || type.equals("raven") ? "_" + type : "";
            Map<String, Object> textures = WGData.map("layer0", type.equals("plain")
                    ? "jaltabex:tg/items/simplegear_cloak"
                    : "jaltabex:items/" + (kama ? "kama" : "cloak") + variant);
            if (kama) {
                textures.put("layer1", "jaltabex:items/kama_overlay");
            }
            jobs.add(data.save(writer, "assets/jaltabex/models/item/" + id + ".json",
                    WGData.map("parent", "minecraft:item/generated", "textures", textures)));
            // Kama ids go into the belt tag and every other cloak id into the cloak tag.
            tags.computeIfAbsent(kama ? "belt" : "cloak", key -> new ArrayList<>())
                    .add("jaltabex:" + id);
        }
        Content.GEAR.keySet().forEach(id -> {
            // Each gear item is tagged by whatever slot WGAccessories.slot returns for its id,
            // sharing the map with the cloak loop.
            String slot = WGAccessories.slot(id);
            tags.computeIfAbsent(slot, key -> new ArrayList<>()).add("jaltabex:" + id);
            // Ids ending in "_base" use the simplegear pauldrons texture when they start with
            // "shoulders", and the vambraces texture otherwise. Any other id needs an entry in
            // WGAccessories.TYPES; if one is missing, get returns null and toLowerCase throws.
            jobs.add(data.save(writer, "assets/jaltabex/models/item/" + id + ".json",
                    WGData.map("parent", "minecraft:item/generated", "textures",
                            WGData.map("layer0", id.endsWith("_base")
                                    ? "jaltabex:tg/items/simplegear_"
                                    + (id.startsWith("shoulders") ? "pauldrons" : "vambraces")
                                    : "jaltabex:items/bauble_"
                                    + WGAccessories.TYPES.get(id).toLowerCase(java.util.Locale.ROOT)))));
        });
        // Writes one curios tag file per collected slot name, after both loops have finished
        // filling tags.
        tags.forEach((tag, values) -> jobs.add(data.save(writer,
                "data/curios/tags/items/" + tag + ".json",
                WGData.map("replace", false, "values", values))));
        data.arcane(writer, jobs, "cloak_standard", "CLOAK",
                "jaltabex:cloak_standard", 1, Map.of("aer", 7),
                List.of(" F ", "FFF", "FFF"),
                WGData.map("F", WGData.item("thaumcraft:enchanted_fabric")));
        // The "C" key accepts any item in the travellers_gear cloaks tag written at the start of
        // this method.
        data.arcane(writer, jobs, "cloak_storage", "CLOAK_STORAGE",
                "jaltabex:cloak_storage", 1, Map.of("aer", 20,
                        "perditio", 15, "ordo", 10), List.of("SCS", " B "),
                WGData.map("C", WGData.map("tag", "forge:travellers_gear/cloaks"),
                        "S", WGData.item("jaltabex:cloth_space"),
                        "B", WGData.item("jaltabex:bag")));
        data.arcane(writer, jobs, "cloak_wolf", "CLOAK_WOLF",
                "jaltabex:cloak_wolf", 1, Map.of("ignis", 10,
                        "perditio", 20, "terra", 15), List.of(" W ", "WCW"),
                WGData.map("C", WGData.map("tag", "forge:travellers_gear/cloaks"),
                        "W", WGData.item("jaltabex:wolf_pelt")));
        // The spectral cloak is an infusion on the standard cloak with instability 3. Its
        // components, in order, are an invisibility potion, bewitched cloth, an ender pearl and
        // bewitched cloth.
        infusion(data, writer, jobs, "cloak_spectral", "CLOAK_SPECTRAL",
                "jaltabex:cloak_spectral", part("jaltabex:cloak_standard"), 3,
                Map.of("spiritus", 8, "iter", 8, "alienis", 4, "sensus", 4),
                List.of(potion("long_invisibility"), part("jaltabex:cloth_bewitched"),
                        part("minecraft:ender_pearl"), part("jaltabex:cloth_bewitched")));
        // Makes one kama per cloak type: a mundane belt above the matching cloak, each unlocked by
        // CLOAKKAMA. These five types are the same five kama keys listed on the CLOAKKAMA page
        // below.
        for (String type : List.of("standard", "spectral", "storage", "wolf", "raven")) {
            data.arcane(writer, jobs, "kama_" + type, "CLOAKKAMA",
                    "jaltabex:kama_" + type, 1, Map.of("aer", 5, "ordo", 5),
                    List.of("B", "C"), WGData.map("B", WGData.item("thaumcraft:mundane_belt"),
                            "C", WGData.item("jaltabex:cloak_" + type)));
        }
        // For every research entry in this method, the last argument equals the number of pages
        // its pages entry gets, e.g. 2 for CLOAK here and 3 for CLOAK_SPECTRAL.
        research.add(WGData.research("CLOAK", "cloak_standard", 8, -2, 2, Map.of("pannus", 1,
                "aer", 1, "tutamen", 1, "praecantatio", 1), List.of(),
                WGData.map("isConcealed", true,
                        "parentsHidden", List.of("ENCHFABRIC")), 2));
        pages.add(WGData.map("key", "jaltabex:CLOAK", "pages",
                List.of(WGData.text("CLOAK.1"),
                        WGData.recipe("ARCANE_CRAFTING", "cloak_standard"))));
        research.add(WGData.research("CLOAK_SPECTRAL", "cloak_spectral", 10, -1, 3, Map.of(
                "pannus", 4, "iter", 2, "spiritus", 2, "tenebrae", 4), List.of("jaltabex:CLOAK"),
                WGData.map("isConcealed", true, "isSecondary", true,
                        "parentsHidden", List.of("INFUSION")), 3));
        pages.add(WGData.map("key", "jaltabex:CLOAK_SPECTRAL", "pages",
                List.of(WGData.text("CLOAK_SPECTRAL.1"),
                        WGData.recipe("INFUSION_CRAFTING", "cloak_spectral"),
                        WGData.text("CLOAK_SPECTRAL.2"))));
        research.add(WGData.research("CLOAK_STORAGE", "cloak_storage", 10, -3, 3, Map.of(
                "pannus", 4, "vacuos", 6, "fames", 4), List.of("jaltabex:CLOAK"),
                WGData.map("isConcealed", true, "isSecondary", true,
                        "parentsHidden", List.of("jaltabex:BAGOFTRICKS")), 2));
        pages.add(WGData.map("key", "jaltabex:CLOAK_STORAGE", "pages",
                List.of(WGData.text("CLOAK_STORAGE.1"),
                        WGData.recipe("ARCANE_CRAFTING", "cloak_storage"))));
        research.add(WGData.research("CLOAK_WOLF", "cloak_wolf", 6, -1, 3,
                Map.of("pannus", 4, "bestia", 4, "fames", 4), List.of("jaltabex:CLOAK"),
                WGData.map("isConcealed", true, "isSecondary", true), 2));
        pages.add(WGData.map("key", "jaltabex:CLOAK_WOLF", "pages",
                List.of(WGData.text("CLOAK_WOLF.1"),
                        WGData.recipe("ARCANE_CRAFTING", "cloak_wolf"))));
        research.add(WGData.research("CLOAKKAMA", "kama_standard", 9, -5, 1,
                Map.of("pannus", 2, "tutamen", 2),
                List.of("jaltabex:WGBAUBLES", "jaltabex:CLOAK"),
                WGData.map("isConcealed", true, "isSecondary", true), 2));
        // Rather than naming one recipe, this single arcane crafting page references all five kama
        // recipes by key.
        pages.add(WGData.map("key", "jaltabex:CLOAKKAMA", "pages",
                List.of(WGData.text("CLOAKKAMA.1"), WGData.map("type", "ARCANE_CRAFTING",
                        "recipe", WGData.map("kind", "reference", "keys", List.of(
                                "jaltabex:kama_standard", "jaltabex:kama_spectral",
                                "jaltabex:kama_storage", "jaltabex:kama_wolf",
                                "jaltabex:kama_raven"), "class", "modern")))));
        // Unlike the other arcane calls, this one passes an extra trailing argument,
        // "twilightforest", which is also the namespace of its feather ingredient.
        data.arcane(writer, jobs, "cloak_raven", "CLOAK_RAVEN",
                "jaltabex:cloak_raven", 1, Map.of("aer", 15, "ordo", 15),
                List.of(" F ", "FCF", "FSF"), WGData.map("F", WGData.item("twilightforest:raven_feather"),
                        "C", WGData.map("tag", "forge:travellers_gear/cloaks"),
                        "S", WGData.item("thaumcraft:air_shard")), "twilightforest");
        research.add(WGData.research("CLOAK_RAVEN", "cloak_raven", 6, -3, 3,
                Map.of("pannus", 4, "aer", 4, "volatus", 4, "iter", 2),
                List.of("jaltabex:CLOAK"), WGData.map("isConcealed", true,
                        "isSecondary", true), 2));
        pages.add(WGData.map("key", "jaltabex:CLOAK_RAVEN", "pages",
                List.of(WGData.text("CLOAK_RAVEN.1"),
                        WGData.recipe("ARCANE_CRAFTING", "cloak_raven"))));
        for (String id : List.of("shoulders_base", "vambrace_base")) {
            // The pauldron and vambrace bases are plain shaped recipes made from leather and iron
            // nuggets. The startsWith("shoulder") test picks the pauldron pattern.
            jobs.add(data.save(writer, "data/jaltabex/recipes/" + id + ".json",
                    WGData.map("type", "minecraft:crafting_shaped", "pattern",
                            id.startsWith("shoulder") ? List.of("ll ", "ill", " i ")
                                    : List.of(" l ", "lil", " l "), "key", WGData.map(
                            "l", WGData.item("minecraft:leather"),
                            "i", WGData.item("minecraft:iron_nugget")), "result",
                            WGData.item("jaltabex:" + id))));
        }
        // Holds sixteen colors, one per dye, indexed by dye.m_41060_(), so that value must stay
        // within 0 to 15.
        int[] colors = {16777215, 14188339, 11685080, 6724056, 15066419, 8375321,
                15892389, 5000268, 10066329, 5013401, 8339378, 3361970,
                6704179, 6717235, 10040115, 1644825};
        for (DyeColor dye : DyeColor.values()) {
            // The same m_41065_() string names both the recipe file and the minecraft wool item.
            // The result is cloak_plain, with its display color taken from colors.
            jobs.add(data.save(writer, "data/jaltabex/recipes/cloak_plain_"
                            + dye.m_41065_() + ".json",
                    WGData.map("type", "minecraft:crafting_shaped", "pattern",
                            List.of(" s ", "www", "www"), "key", WGData.map("s",
                                    WGData.item("minecraft:string"), "w",
                                    WGData.item("minecraft:" + dye.m_41065_() + "_wool")),
                            "result", WGData.map("item", "jaltabex:cloak_plain",
                                    "nbt", "{display:{color:" + colors[dye.m_41060_()] + "}}"))));
        }
        data.arcane(writer, jobs, "vambrace_strength", "WGBAUBLES",
                "jaltabex:vambrace_strength", 1, Map.of("perditio", 10, "ignis", 10),
                List.of(" P ", "PVP"), WGData.map("P", WGData.item("jaltabex:wolf_pelt"),
                        "V", WGData.item("jaltabex:vambrace_base")));
        data.arcane(writer, jobs, "shoulders_knockback", "WGBAUBLES",
                "jaltabex:shoulders_knockback", 1, Map.of("ordo", 10, "terra", 10),
                List.of(" S ", "ETE"), WGData.map("S", WGData.item("jaltabex:shoulders_base"),
                        "E", WGData.item("thaumcraft:earth_shard"),
                        "T", WGData.item("thaumcraft:thaumium_ingot")));
        infusion(data, writer, jobs, "vambrace_haste", "WGBAUBLES",
                "jaltabex:vambrace_haste", part("jaltabex:vambrace_base"), 2,
                Map.of("perfodio", 8, "instrumentum", 4, "motus", 4, "aer", 8), List.of(
                        part("minecraft:gold_ingot"), part("minecraft:sugar"),
                        potion("swiftness"), part("minecraft:sugar")));
        // silver() appears twice here, so two of the six components show as ore entries on the
        // display.
        infusion(data, writer, jobs, "shoulders_doublejump", "WGBAUBLES",
                "jaltabex:shoulders_doublejump", part("jaltabex:shoulders_base"), 2,
                Map.of("volatus", 16, "motus", 8, "aer", 16), List.of(
                        part("minecraft:feather"), silver(), part("minecraft:feather"),
                        part("thaumcraft:air_shard"), part("minecraft:feather"), silver()));
        // The sniper ring infuses a mundane ring with six primal arrows, each given as a plain
        // part.
        infusion(data, writer, jobs, "ring_sniper", "WGBAUBLES",
                "jaltabex:ring_sniper", part("thaumcraft:mundane_ring"), 2,
                Map.of("aer", 16, "telum", 8, "ordo", 8), List.of(
                        part("thaumcraft:primal_arrow_air"), part("thaumcraft:primal_arrow_fire"),
                        part("thaumcraft:primal_arrow_water"), part("thaumcraft:primal_arrow_earth"),
                        part("thaumcraft:primal_arrow_order"), part("thaumcraft:primal_arrow_entropy")));
        // The same enchantment NBT is used for the coin recipe output, its display stack and the
        // luck ring infusion center. These must stay identical for the ring recipe to take the
        // crafted coin.
        String coinEnchantments = "{Enchantments:[{id:\"minecraft:fortune\",lvl:1s},{id:\"minecraft:looting\",lvl:1s}]}";
        jobs.add(data.save(writer, "data/jaltabex/recipes/lucky_coin.json",
                WGData.map("type", "thaumcraft:arcane", "research", "jaltabex:WGBAUBLES",
                        "mode", "shaped", "vis", WGData.map("ordo", 30), "pattern", List.of("BCB", "CCC", "BCB"),
                        "key", WGData.map("B", WGData.item("minecraft:enchanted_book"),
                                "C", WGData.item("thaumcraft:gold_coin")),
                        "result", WGData.map("item", "thaumcraft:gold_coin", "nbt", coinEnchantments))));
        // The display ingredients are the BCB/CCC/BCB pattern read row by row into nine stacks,
        // with width and height 3. A change to the pattern needs the same change here.
        data.display.add(WGData.map("key", "jaltabex:lucky_coin", "class", "modern",
                "data", WGData.map("kind", "arcane_shaped", "output", WGData.map("kind", "stack", "stack",
                        WGData.map("item", "thaumcraft:gold_coin", "count", 1, "nbt", coinEnchantments)),
                        "ingredients", WGData.sequence(List.of(
                                WGData.stack("minecraft:enchanted_book"), WGData.stack("thaumcraft:gold_coin"),
                                WGData.stack("minecraft:enchanted_book"), WGData.stack("thaumcraft:gold_coin"),
                                WGData.stack("thaumcraft:gold_coin"), WGData.stack("thaumcraft:gold_coin"),
                                WGData.stack("minecraft:enchanted_book"), WGData.stack("thaumcraft:gold_coin"),
                                WGData.stack("minecraft:enchanted_book"))), "width", 3, "height", 3,
                        "aspects", WGData.map("ordo", 30))));
        // The center is the enchanted coin rather than a plain part; infusion carries its nbt into
        // the display center.
        infusion(data, writer, jobs, "ring_luck", "WGBAUBLES",
                "jaltabex:ring_luck", WGData.map("ingredient", WGData.item("thaumcraft:gold_coin"),
                        "nbt", coinEnchantments), 3, Map.of("lucrum", 32, "instrumentum", 16),
                List.of(part("minecraft:gold_ingot"), part("minecraft:lapis_lazuli"), silver(),
                        part("minecraft:lapis_lazuli"), silver(), part("minecraft:lapis_lazuli"),
                        silver(), part("minecraft:lapis_lazuli")));
        // The 13 here matches the bauble page list built below: six text and recipe pairs plus the
        // lucky coin recipe.
        research.add(WGData.research("WGBAUBLES", "vambrace_strength", 7, -5, 1,
                Map.of("pannus", 1, "praecantatio", 1, "tutamen", 1), List.of("THAUMIUM"),
                WGData.map(), 13));
        List<Object> bauble = new ArrayList<>();
        for (String item : new String[]{"shoulders_knockback", "vambrace_strength",
                "vambrace_haste", "shoulders_doublejump", "ring_sniper", "ring_luck"}) {
            // Each pass adds two pages, so sizes 0, 2, 4 up to 10 give index 1 to 6 and text keys
            // WGBAUBLES.1 to WGBAUBLES.6. Only the first two items, the knockback shoulders and
            // strength vambraces, use arcane pages; the other four use infusion pages.
            int index = bauble.size() / 2 + 1;
            bauble.add(WGData.text("WGBAUBLES." + index));
            bauble.add(WGData.recipe(index <= 2 ? "ARCANE_CRAFTING"
                    : "INFUSION_CRAFTING", item));
        }
        // The lucky coin recipe page has no text page before it and closes the list.
        bauble.add(WGData.recipe("ARCANE_CRAFTING", "lucky_coin"));
        pages.add(WGData.map("key", "jaltabex:WGBAUBLES", "pages", bauble));
        // The English and Chinese lang maps share the same fourteen keys.
        jobs.add(data.save(writer, "assets/jaltabex/lang/en_us.json", WGData.map(
                "wg.gui.tilelock.unlocked", "UNLOCKED",
                "key.jaltabex.pouch", "Open Equipped Focus Pouch",
                "key.jaltabex.cloak", "Activate Cloak",
                "key.jaltabex.kama", "Activate Kama",
                "key.categories.jaltabex", "Witching Gadgets",
                "curios.identifier.cloak", "Cloak",
                "curios.identifier.shoulders", "Shoulders",
                "curios.modifiers.shoulders", "When worn on shoulders:",
                "curios.modifiers.vambraces", "When worn on arms:",
                "curios.identifier.vambraces", "Vambraces",
                "curios.identifier.title", "Title",
                "item.WG_Cloak.plain", "Woolen Cloak",
                "item.WG_Baubles.shouldersBase", "Leather Pauldrons",
                "item.WG_Baubles.vambraceBase", "Leather Vambraces")));
        jobs.add(data.save(writer, "assets/jaltabex/lang/zh_cn.json", WGData.map(
                "wg.gui.tilelock.unlocked", "已解锁",
                "key.jaltabex.pouch", "打开已装备法杖核心袋",
                "key.jaltabex.cloak", "激活披风",
                "key.jaltabex.kama", "激活腰帘",
                "key.categories.jaltabex", "巫师宝具",
                "curios.identifier.cloak", "披风",
                "curios.identifier.shoulders", "护肩",
                "curios.modifiers.shoulders", "装备于护肩槽时：",
                "curios.modifiers.vambraces", "装备于护臂槽时：",
                "curios.identifier.vambraces", "护臂",
                "curios.identifier.title", "头衔",
                "item.WG_Cloak.plain", "羊毛披风",
                "item.WG_Baubles.shouldersBase", "皮革护肩",
                "item.WG_Baubles.vambraceBase", "皮革护臂")));
    }
}
