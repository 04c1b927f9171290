/*
 * Generates the rose vine's asset and data files as futures added to the shared list, and appends
 * its research entry and research pages to the lists passed in. The blockstate is a multipart with
 * one model rotated toward each attached side, the same model tilted for up, and a ground model
 * when no side is attached. The arcane recipe and the research go through WGData helpers.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

/** Data of the rose vines: blockstate, models, loot, recipe and research. */
public class RoseData {
	public static void add(WGData d, CachedOutput o, List<CompletableFuture<?>> f, List<Object> research, List<Object> pages) {
		String id = "rose_vines";
		String researchKey = "ROSEVINES";
		List<Object> parts = new ArrayList<>();
		Map<String, Object> ground = WGData.map();
		int y = 0;
		// The faces are visited clockwise, so the y rotation rises by 90 each time: north 0, east
		// 90, south 180, west 270.
		for (String face : List.of("north", "east", "south", "west")) {
			parts.add(WGData.map("when", WGData.map(face, "true"), "apply", WGData.map("model", "jaltabex:block/" + id, "y", y, "uvlock", true)));
			ground.put(face, "false");
			y += 90;
		}
		parts.add(WGData.map("when", WGData.map("up", "true"), "apply", WGData.map("model", "jaltabex:block/" + id, "x", 270, "uvlock", true)));
		ground.put("up", "false");
		// ground lists every side and up as false, so the ground model applies only when the vine
		// is attached to nothing.
		parts.add(WGData.map("when", ground, "apply", WGData.map("model", "jaltabex:block/" + id + "_ground")));
		f.add(d.save(o, "assets/jaltabex/blockstates/" + id + ".json", WGData.map("multipart", parts)));
		f.add(d.save(o, "assets/jaltabex/models/block/" + id + ".json", WGData.map("parent", "minecraft:block/vine", "textures", WGData.map("vine", "jaltabex:blocks/rosevine", "particle", "jaltabex:blocks/rosevine"))));
		f.add(d.save(o, "assets/jaltabex/models/block/" + id + "_ground.json", WGData.map("parent", "minecraft:block/cross", "textures", WGData.map("cross", "jaltabex:blocks/rosevine"))));
		f.add(d.save(o, "assets/jaltabex/models/item/" + id + ".json", WGData.map("parent", "minecraft:item/generated", "textures", WGData.map("layer0", "jaltabex:blocks/rosevine"))));
		f.add(d.save(o, "data/jaltabex/loot_tables/blocks/" + id + ".json", WGData.map("type", "minecraft:block", "pools", List.of(WGData.map("rolls", 1, "entries", List.of(WGData.map("type", "minecraft:item", "name", "jaltabex:" + id)))))));
		// Arcane recipe: a single row of vine, rose bush and vine, costing 5 terra and 5 aqua,
		// with the numeric argument 2.
		d.arcane(o, f, id, researchKey, "jaltabex:" + id, 2, Map.of("terra", 5, "aqua", 5), List.of("VRV"),
			WGData.map("V", WGData.item("minecraft:vine"), "R", WGData.item("minecraft:rose_bush")));
		// The research sits at -5, 4 and is marked secondary, with the listed aspect amounts and
		// an empty list argument.
		research.add(WGData.research(researchKey, id, -5, 4, 1, Map.of("herba", 4, "victus", 2, "praecantatio", 2), List.of(), WGData.map("isSecondary", true), 2));
		// The page key prefixes the research key with the jaltabex namespace; the pages are the
		// first text entry and then the arcane recipe.
		pages.add(WGData.map("key", "jaltabex:" + researchKey, "pages", List.of(WGData.text(researchKey + ".1"), WGData.recipe("ARCANE_CRAFTING", id))));
	}
}
