/*
 * Builds the data-generation output for the enchantment research line. add writes one
 * potion-effects research entry with its pages, then hands five enchantments to enchant. For each
 * one, enchant schedules a recipe JSON file through WGData.save into jobs, adds a display entry to
 * d.display, and appends the research entry and its pages. It calls get on the WGMagic registry
 * objects, so it must run only after those enchantments are registered.
 */
package lorlelix;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.world.item.enchantment.Enchantment;

public class WGMagicData {
    /**
     * The three lists are shared accumulators that are only appended to. Callers must wait on jobs
     * for the recipe files to be written.
     */
    public static void add(WGData d, CachedOutput c, List<CompletableFuture<?>> jobs, List<Object> research, List<Object> pages) {
        research.add(WGData.map("key", "jaltabex:WGPOTIONS", "category", "WITCHGADG", "displayColumn", 8, "displayRow", 0, "complexity", 0, "aspects", WGData.map(), "isRound", true, "isAutoUnlock", true, "pageCount", 2, "icon_resource", "jaltabex:textures/gui/research/icon_potioneffects.png"));
        pages.add(WGData.map("key", "jaltabex:WGPOTIONS", "pages", List.of(WGData.text("WGPOTIONS.1"), WGData.text("WGPOTIONS.2"))));
        // Arguments after art give the research grid column and row, the research aspects, the
        // recipe aspects, the instability and the recipe parts, in that order.
        enchant(d, c, jobs, research, pages, "invisible_gear", "INVISIBLEGEAR", "invisgear", -10, 1, Map.of("praecantatio",2,"vitreus",4,"tenebrae",4), Map.of("tenebrae",4,"vitreus",8,"praecantatio",8), 2, List.of(WGAccessoryData.part("minecraft:quartz"), WGAccessoryData.part("thaumcraft:salis_mundus"), WGAccessoryData.part("jaltabex:gemstone_dust")));
        enchant(d, c, jobs, research, pages, "unveiling", "UNVEILING", "unveiling", -10, 2, Map.of("praecantatio",2,"sensus",4,"lux",4), Map.of("lux",4,"sensus",8,"praecantatio",8), 2, List.of(WGAccessoryData.part("minecraft:golden_carrot"), WGAccessoryData.part("thaumcraft:salis_mundus")));
        enchant(d, c, jobs, research, pages, "stealth", "STEALTH", "stealth", -9, 3, Map.of("praecantatio",2,"motus",4,"tenebrae",4), Map.of("motus",6,"tenebrae",8,"praecantatio",8), 2, List.of(WGAccessoryData.potion("invisibility"), WGAccessoryData.part("thaumcraft:salis_mundus")));
        enchant(d, c, jobs, research, pages, "backstab", "BACKSTAB", "backstab", -11, 4, Map.of("praecantatio",2,"telum",4,"tenebrae",4), Map.of("telum",12,"tenebrae",8,"praecantatio",4), 3, List.of(WGAccessoryData.part("minecraft:iron_sword"), WGAccessoryData.potion("invisibility"), WGAccessoryData.part("thaumcraft:salis_mundus")));
        enchant(d, c, jobs, research, pages, "ride_protect", "RIDEPROTECT", "rideprotect", -11, 0, Map.of("praecantatio",2,"vinculum",4,"tutamen",4), Map.of("tutamen",12,"vinculum",8,"praecantatio",4), 3, List.of(WGAccessoryData.part("thaumcraft:salis_mundus"), WGAccessoryData.part("minecraft:piston"), WGAccessoryData.part("minecraft:piston")));
    }

    private static void enchant(WGData d, CachedOutput c, List<CompletableFuture<?>> jobs, List<Object> research, List<Object> pages, String id, String old, String art, int x, int y, Map<String, Integer> researchAspects, Map<String, Integer> recipeAspects, int instability, List<Object> parts) {
        // Research keys keep the upper-case names, while file and enchantment ids use the
        // snake_case id.
        String key = "ENCH_" + old;
        Enchantment enchantment = WGMagic.ENCHANTS.get(id).get();
        // Derived from the level-1 value of m_6183_ and floored at 1: invisible_gear gives 6/3 =
        // 2, stealth gives 5/3 = 1 and ride_protect gives 9/3 = 3.
        int recipeXp = Math.max(1, enchantment.m_6183_(1) / 3);
        jobs.add(d.save(c, "data/jaltabex/recipes/enchant_" + id + ".json", WGData.map("type", "jaltabex:gear_enchantment", "research", "jaltabex:" + key, "enchantment", "jaltabex:" + id, "base_xp", recipeXp, "aspects", recipeAspects, "instability", instability, "components", parts)));
        List<Object> ingredients = new ArrayList<>();
        for (Object part : parts) {
            // Each part must serialise to an object with an "ingredient" object holding an "item"
            // string, or the lookups below throw. Every ingredient is listed with count 1,
            // whatever the part says.
            JsonObject json = WGData.JSON.toJsonTree(part).getAsJsonObject();
            Map<String, Object> stack = WGData.map("item", json.getAsJsonObject("ingredient").get("item").getAsString(), "count", 1);
            // nbt is copied only when the part has it, as with the potion parts.
            if (json.has("nbt")) stack.put("nbt", json.get("nbt").getAsString());
            ingredients.add(WGData.map("kind", "stack", "stack", stack));
        }
        // The display entry repeats the recipe's aspects, instability and XP, and takes the
        // enchantment's name and max level from the registered object itself. Its output sequence
        // is left empty.
        d.display.add(WGData.map("key", "jaltabex:enchant_" + id, "class", "modern", "data", WGData.map("kind", "infusion_enchantment", "research", "jaltabex:" + key, "enchantment", WGData.map("id", 0, "name", enchantment.m_44704_(), "max_level", enchantment.m_6586_()), "recipeXP", recipeXp, "instability", instability, "aspects", recipeAspects, "output", WGData.sequence(List.of()), "ingredients", WGData.sequence(ingredients))));
        // backstab is chained under the stealth research; every other enchantment hangs off
        // INFUSIONENCHANTMENT.
        research.add(WGData.map("key", "jaltabex:" + key, "category", "WITCHGADG", "displayColumn", x, "displayRow", y, "complexity", 2, "aspects", researchAspects, "parents", List.of(id.equals("backstab") ? "jaltabex:ENCH_STEALTH" : "INFUSIONENCHANTMENT"), "isConcealed", true, "isSecondary", true, "pageCount", 2, "icon_resource", "jaltabex:textures/gui/research/icon_ench_" + art + ".png"));
        // The second page points at the recipe file written above by its "enchant_" + id name.
        pages.add(WGData.map("key", "jaltabex:" + key, "pages", List.of(WGData.text(key + ".1"), WGData.recipe("INFUSION_ENCHANTMENT", "enchant_" + id))));
    }
}
