/*
 * Generates the data for the label_library block: a blockstate, block and item models, a loot
 * table and an arcane recipe, and adds a research entry and its pages to the lists the caller
 * passes in. The futures from each WGData.save write go into f, so the caller can wait on all of
 * them.
 */
package lorlelix;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

public class LabelData {
    public static void add(WGData d, CachedOutput o, List<CompletableFuture<?>> f, List<Object> research, List<Object> pages) {
        // The id sets the block and item model paths, the loot table path and item name, and the
        // recipe page.
        String id = "label_library";
        // The same key names the recipe's research, the research entry and the page key, which is
        // prefixed with jaltabex:.
        String researchKey = "LABELLIB";

        // blockstates/models/loot table
        f.add(d.save(o, "assets/jaltabex/blockstates/label_library.json", WGData.map("variants", WGData.map("", WGData.map("model", "jaltabex:block/" + id)))));
        // The block model gives only a particle texture and no geometry.
        f.add(d.save(o, "assets/jaltabex/models/block/" + id + ".json", WGData.map("textures", WGData.map("particle", "thaumcraft:block/planks_greatwood"))));
        // The builtin/entity parent hands the item's rendering to the entity renderer, so only the
        // particle and per-view display transforms are set here.
        f.add(d.save(o, "assets/jaltabex/models/item/" + id + ".json", WGData.map("parent", "builtin/entity", "textures", WGData.map("particle", "thaumcraft:block/planks_greatwood"), "display", WGData.map("gui", WGData.map("rotation", List.of(30,225,0), "scale", List.of(.625,.625,.625)), "ground", WGData.map("translation", List.of(0,3,0), "scale", List.of(.25,.25,.25)), "fixed", WGData.map("scale", List.of(.5,.5,.5)), "thirdperson_righthand", WGData.map("rotation", List.of(75,45,0), "translation", List.of(0,2.5,0), "scale", List.of(.375,.375,.375)), "firstperson_righthand", WGData.map("rotation", List.of(0,45,0), "scale", List.of(.4,.4,.4))))));
        // Breaking the block drops one of its own item, since there is one roll of a single entry.
        f.add(d.save(o, "data/jaltabex/loot_tables/blocks/" + id + ".json", WGData.map("type", "minecraft:block", "pools", List.of(WGData.map("rolls", 1, "entries", List.of(WGData.map("type", "minecraft:item", "name", "jaltabex:" + id)))))));
        // recipe
        d.arcane(o, f, "label_library", researchKey, "jaltabex:label_library", 1, Map.of("ordo", 30), List.of("BLW", " T "), WGData.map("B", WGData.item("minecraft:book"), "L", WGData.item("thaumcraft:jar_label"), "W", WGData.item("thaumcraft:scribing_tools"), "T", WGData.item("thaumcraft:table")));
        // research
        research.add(WGData.research(researchKey, id, 4, -3, 2, Map.of("sensus", 4, "cognitio", 4, "instrumentum", 2), List.of("JARLABEL"), WGData.map("isSecondary", true), 2));
        // pages
        pages.add(WGData.map("key", "jaltabex:" + researchKey, "pages", List.of(WGData.text(researchKey + ".1"), WGData.recipe("ARCANE_CRAFTING", id))));
    }
}
