/*
 * Generates data-pack and asset JSON for data generation: item models for three foods, two
 * crafting recipes, an osmotic enchantment list, one gem affinity recipe per entry in
 * GemAffinities.TAGS, and item aspect assignments. Each file's content is nested structures built
 * with WGData.map and WGData.item and written through data.save. The future returned by each save
 * is appended to the caller's jobs list, so the caller can wait on every write. Nothing is kept
 * between calls.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

public class MiscData {
    public static void add(WGData data, CachedOutput output, List<CompletableFuture<?>> jobs) {
        // Each food gets a generated-item model whose texture name adds the prefix food_, so
        // sweetwart uses jaltabex:items/food_sweetwart.
        for (String food : List.of("sweetwart", "nethercake", "brainjerky"))
            jobs.add(data.save(output, "assets/jaltabex/models/item/" + food + ".json",
                    WGData.map("parent", "minecraft:item/generated", "textures", WGData.map("layer0", "jaltabex:items/food_" + food))));

        jobs.add(data.save(output, "data/jaltabex/recipes/sweetwart.json",
                WGData.map("type", "minecraft:crafting_shapeless", "ingredients", List.of(
                        WGData.item("minecraft:nether_wart"), WGData.item("minecraft:sugar")),
                        "result", WGData.item("jaltabex:sweetwart"))));
        // The shaped pattern is two rows, three sweetwart above three wheat, with n and w resolved
        // through the key map.
        jobs.add(data.save(output, "data/jaltabex/recipes/nethercake.json",
                WGData.map("type", "minecraft:crafting_shaped", "pattern", List.of("nnn", "www"),
                        "key", WGData.map("n", WGData.item("jaltabex:sweetwart"), "w", WGData.item("minecraft:wheat")),
                        "result", WGData.item("jaltabex:nethercake"))));

        ArrayList<Object> osmotic = new ArrayList<>();
        // The arrays enchant, legacy and research and the list costs are read in parallel by the
        // same index and each holds five entries, so a new enchantment must be added at the same
        // position in all four. For example, index 4 yields jaltabex:ride_protect,
        // jaltabex:ENCH_RIDEPROTECT and icon_ench_rideprotect.png.
        String[] enchant = {"invisible_gear", "unveiling", "stealth", "backstab", "ride_protect"};
        String[] legacy = {"invisgear", "unveiling", "stealth", "backstab", "rideprotect"};
        String[] research = {"INVISIBLEGEAR", "UNVEILING", "STEALTH", "BACKSTAB", "RIDEPROTECT"};
        List<Map<String, Integer>> costs = List.of(Map.of("aer",25,"ordo",20,"perditio",15),
                Map.of("aer",25,"ordo",20,"aqua",10), Map.of("aer",10,"ordo",20,"terra",10),
                Map.of("aer",20,"perditio",20,"ignis",20), Map.of("aer",20,"perditio",20,"ordo",20));
        for (int i=0; i<enchant.length; i++)
            osmotic.add(WGData.map("enchantment", "jaltabex:" + enchant[i],
                    "research", "jaltabex:ENCH_" + research[i],
                    "icon", "jaltabex:textures/gui/research/icon_ench_" + legacy[i] + ".png",
                    "aspects", costs.get(i)));
        jobs.add(data.save(output, "data/jaltabex/osmotic_enchantments/main.json", WGData.map("entries", osmotic)));

        // The file name is the string from tag.m_135815_() with every '/' turned into '_', so a
        // value a/b gives a_b.json. Every entry gets the same priority of 1000.
        GemAffinities.TAGS.forEach((tag, value) -> jobs.add(data.save(output,
                "data/jaltabex/recipes/gem_affinities/" + tag.m_135815_().replace('/', '_') + ".json",
                WGData.map("type", "jaltabex:gem_affinity",
                        "ingredient", WGData.map("tag", tag.toString()),
                        "affinities", value.affinities(), "aversions", value.aversions(),
                        "priority", 1000))));

        ArrayList<Object> aspects = new ArrayList<>();
        // Each call appends one entry. Map.of gives no defined iteration order, so the order of
        // aspects inside an entry may differ between runs.
        aspect(aspects, "title_crimson_cult", Map.of("sensus", 2, "humanus", 1));
        aspect(aspects, "cutting_table", Map.of("arbor", 2, "vitreus", 2, "fabrico", 2));
        aspect(aspects, "ethereal_wall", Map.of("machina", 1, "terra", 2));
        aspect(aspects, "rose_vines", Map.of("herba", 6, "perditio", 4, "praecantatio", 4, "victus", 2));
        aspect(aspects, "thread_simple", Map.of("pannus", 1));
        aspect(aspects, "thread_gold", Map.of("pannus", 1, "lucrum", 1));
        aspect(aspects, "thread_thaumium", Map.of("pannus", 1, "metallum", 1, "praecantatio", 1));
        aspect(aspects, "cloth_space", Map.of("pannus", 3, "vacuos", 3));
        aspect(aspects, "cloth_golden", Map.of("pannus", 3, "lucrum", 3));
        aspect(aspects, "cloth_bewitched", Map.of("pannus", 3, "praecantatio", 2, "vitium", 1));
        aspect(aspects, "wolf_pelt", Map.of("pannus", 2, "bestia", 3));
        aspect(aspects, "photo_plate", Map.of("vitreus", 5, "sensus", 3, "permutatio", 2, "venenum", 1));
        aspect(aspects, "developed_photo", Map.of("aer", 2, "aqua", 2, "ordo", 2, "sensus", 2, "cognitio", 2));
        aspect(aspects, "sweetwart", Map.of("ignis", 1, "fames", 1));
        aspect(aspects, "brainjerky", Map.of("cognitio", 3, "fames", 2, "corpus", 2));
        jobs.add(data.save(output, "data/jaltabex/item_aspects/original_direct.json", WGData.map("format", 1, "entries", aspects)));
    }

    /**
     * Wraps the single item id, with the jaltabex: prefix added, in a one-element list and turns
     * each map entry into an aspect/amount object, so thread_gold becomes items
     * [jaltabex:thread_gold] with pannus 1 and lucrum 1.
     */
    static void aspect(List<Object> out, String item, Map<String, Integer> values) {
        out.add(WGData.map("items", List.of("jaltabex:" + item),
                "aspects", values.entrySet().stream().map(e -> WGData.map("aspect", e.getKey(), "amount", e.getValue())).toList()));
    }
}
