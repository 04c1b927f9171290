/*
 * Writes the Wall Mirror's generated resources, each save queued as a future on the shared job
 * list. The block model holds only a particle texture, and the item model's builtin/entity parent
 * hands drawing to the custom item renderer. The loot table drops the item only from the lower
 * half, so the two-block mirror yields one item. One aspect map and one part list feed both the
 * infusion recipe and its display entry, so the two stay in step.
 */
package lorlelix;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

/** Blockstate, model, loot, recipe and display data for the Wall Mirror. */
public class WallMirrorData {
    public static void add(WGData d, CachedOutput c, List<CompletableFuture<?>> jobs) {
        jobs.add(d.save(c, "assets/jaltabex/blockstates/wall_mirror.json", WGData.map("variants", WGData.map("", WGData.map("model", "jaltabex:block/wall_mirror")))));
        jobs.add(d.save(c, "assets/jaltabex/models/block/wall_mirror.json", WGData.map("textures", WGData.map("particle", "jaltabex:blocks/white"))));
        jobs.add(d.save(c, "assets/jaltabex/models/item/wall_mirror.json", WGData.map("parent", "builtin/entity", "textures", WGData.map("particle", "jaltabex:blocks/white"))));
        jobs.add(d.save(c, "data/jaltabex/loot_tables/blocks/wall_mirror.json", WGData.map("type", "minecraft:block", "pools", List.of(WGData.map("rolls", 1, "entries", List.of(WGData.map("type", "minecraft:item", "name", "jaltabex:wall_mirror")), "conditions", List.of(WGData.map("condition", "minecraft:block_state_property", "block", "jaltabex:wall_mirror", "properties", WGData.map("half", "lower"))))))));
        Map<String, Integer> aspects = Map.of("vacuos",20,"iter",20,"alienis",20,"vitreus",20);
        // The gold ingot is listed twice, so the recipe needs two of them as separate components.
        List<String> parts = List.of("thaumcraft:focus_portable_hole","thaumcraft:entropy_shard","minecraft:ender_pearl","minecraft:gold_ingot","minecraft:gold_ingot","minecraft:chiseled_quartz_block");
        jobs.add(d.save(c, "data/jaltabex/recipes/wall_mirror.json", WGData.map("type", "thaumcraft:infusion", "research", "jaltabex:WALLMIRROR", "instability", 8, "aspects", aspects, "center", WGData.map("ingredient", WGData.item("thaumcraft:item_mirror")), "components", parts.stream().map(p -> WGData.map("ingredient", WGData.item(p))).toList(), "result", WGData.item("jaltabex:wall_mirror"))));
        // Describes the recipe again as a display entry, with the same research key, instability,
        // aspects and parts.
        d.display.add(WGData.map("key", "jaltabex:wall_mirror", "class", "modern", "data", WGData.map("kind", "infusion", "research", "jaltabex:WALLMIRROR", "input", WGData.stack("thaumcraft:item_mirror"), "output", WGData.stack("jaltabex:wall_mirror"), "ingredients", WGData.sequence(parts.stream().map(WGData::stack).toList()), "aspects", aspects, "instability", 8)));
    }
}
