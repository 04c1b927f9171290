/*
 * Generates data and asset files for three tools. It queues writes for a chest loot table, item
 * models and recipes, and each save's future goes into j. It also appends recipe display entries
 * to d.display, research entries to r and book pages to pages. The research keys SCANCAMERA,
 * CALCULATOR and LABYRINTHSTRING tie each recipe, research entry and page list together, so
 * renaming one means renaming the others.
 */
package lorlelix;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

public class ExplorationData
{
	public static void add(WGData d, CachedOutput out, List<CompletableFuture<?>> j, List<Object> r, List<Object> pages)
	{
		// Each roll picks by weight, so with weights 10, 10 and 1, mirrored glass comes up in
		// about one pick in 21. A chest gets 3 to 8 rolls, and paper or dye stacks hold 2 to 7
		// items.
		j.add(d.save(out, "data/jaltabex/loot_tables/chests/photo_workshop.json", WGData.map(
				"type", "minecraft:chest",
				"pools", List.of(WGData.map(
						"rolls", WGData.map("type", "minecraft:uniform", "min", 3, "max", 8),
						"entries", List.of(
								WGData.map("type", "minecraft:item", "name", "minecraft:paper", "weight", 10,
										"functions", List.of(WGData.map("function", "minecraft:set_count", "count", WGData.map("type", "minecraft:uniform", "min", 2, "max", 7)))),
								WGData.map("type", "minecraft:item", "name", "minecraft:black_dye", "weight", 10,
										"functions", List.of(WGData.map("function", "minecraft:set_count", "count", WGData.map("type", "minecraft:uniform", "min", 2, "max", 7)))),
								WGData.map("type", "minecraft:item", "name", "thaumcraft:mirrored_glass", "weight", 1))))
		)));

		// A builtin/entity parent means custom rendering draws the item, and the model file only
		// supplies the particle texture.
		for(String model : List.of("scan_camera", "photo_plate", "developed_photo"))
			j.add(d.save(out, "assets/jaltabex/models/item/"+model+".json", WGData.map(
					"parent", "builtin/entity",
					"textures", WGData.map("particle", "jaltabex:items/mat_"+(model.equals("photo_plate")?"photoplate":"developedphoto"))
			)));

		// Pattern rows use the keys below: greatwood and leather on the top and bottom rows, and
		// glass pane, mirrored glass and thaumometer across the middle.
		d.arcane(out, j, "scan_camera", "SCANCAMERA", "jaltabex:scan_camera", 1,
				Map.of("aer", 20, "terra", 20, "ordo", 10),
				List.of("wl ", "pmt", "wl "), WGData.map(
						"w", WGData.item("thaumcraft:greatwood_planks"),
						"l", WGData.item("minecraft:leather"),
						"p", WGData.item("minecraft:glass_pane"),
						"m", WGData.item("thaumcraft:mirrored_glass"),
						"t", WGData.item("thaumcraft:thaumometer")));
		// Developing is gated behind SCANCAMERA and costs 5 each of aer, aqua and ordo. Dye is
		// matched by tag, so any item in forge:dyes/black works.
		j.add(d.save(out, "data/jaltabex/recipes/photo_developing.json", WGData.map(
				"type", "jaltabex:photo_developing",
				"mode", "shapeless",
				"research", "jaltabex:SCANCAMERA",
				"vis", WGData.map("aer", 5, "aqua", 5, "ordo", 5),
				"ingredients", List.of(WGData.item("jaltabex:photo_plate"), WGData.item("minecraft:paper"), WGData.map("tag", "forge:dyes/black")),
				"result", WGData.item("jaltabex:developed_photo")
		)));

		j.add(d.save(out, "data/jaltabex/recipes/photo_clear.json", WGData.map(
				"type", "minecraft:crafting_shapeless",
				"ingredients", List.of(WGData.item("jaltabex:photo_plate")),
				"result", WGData.item("thaumcraft:mirrored_glass")
		)));

		// Display entries repeat the recipe contents for viewing; the dye slot lists black dye
		// while the recipe accepts the whole tag.
		d.display.add(WGData.map("key", "jaltabex:photo_developing", "class", "modern", "data", WGData.map(
				"kind", "arcane_shapeless", "research", "jaltabex:SCANCAMERA", "output", WGData.stack("jaltabex:developed_photo"),
				"ingredients", WGData.sequence(List.of(WGData.stack("jaltabex:photo_plate"), WGData.stack("minecraft:paper"), WGData.stack("minecraft:black_dye"))),
				"aspects", WGData.map("aer", 5, "aqua", 5, "ordo", 5))));
		d.display.add(WGData.map("key", "jaltabex:photo_clear", "class", "modern", "data", WGData.map(
				"kind", "crafting_shapeless", "output", WGData.stack("thaumcraft:mirrored_glass"),
				"ingredients", WGData.sequence(List.of(WGData.stack("jaltabex:photo_plate"))))));
		// The key passed here must match the research field of the recipes above and the page key
		// below.
		r.add(WGData.research("SCANCAMERA", "scan_camera", 2, -4, 2, Map.of("sensus", 1, "cognitio", 1, "spiritus", 1, "vitreus", 1), List.of(), WGData.map(), 5));
		pages.add(WGData.map("key", "jaltabex:SCANCAMERA", "pages", List.of(
				WGData.text("SCANCAMERA.1"), WGData.recipe("ARCANE_CRAFTING", "scan_camera"),
				WGData.text("SCANCAMERA.2"), WGData.recipe("ARCANE_CRAFTING", "photo_developing"), WGData.recipe("NORMAL_CRAFTING", "photo_clear"))));

		// Map.of has no fixed iteration order, so these two saves may be queued in either order;
		// each key is the item name and each value the texture suffix.
		for(Map.Entry<String, String> model : Map.of("calculator", "calculator", "guiding_string", "guidingstring").entrySet())
			j.add(d.save(out, "assets/jaltabex/models/item/"+model.getKey()+".json", WGData.map(
					"parent", "minecraft:item/generated",
					"textures", WGData.map("layer0", "jaltabex:items/mat_"+model.getValue())
			)));
		d.arcane(out, j, "calculator", "CALCULATOR", "jaltabex:calculator", 1, Map.of("ordo", 10),
				List.of("srs", "sbs", "sgs"), WGData.map("s", WGData.map("tag", "forge:rods/wooden"),
						"r", WGData.map("tag", "forge:dyes/red"), "b", WGData.map("tag", "forge:dyes/blue"),
						"g", WGData.map("tag", "forge:dyes/green")));
		d.infusion(out, j, "guiding_string", "LABYRINTHSTRING", "jaltabex:guiding_string", "thaumcraft:greatwood_log", 2,
				Map.<String, Integer>of("iter", 4, "cognitio", 6, "instrumentum", 2),
				List.of("minecraft:ender_pearl", "jaltabex:thread_simple", "jaltabex:thread_simple", "jaltabex:thread_simple"));
		r.add(WGData.research("CALCULATOR", "calculator", 1, -5, 1, Map.of("instrumentum", 1, "cognitio", 1, "machina", 1), List.of("INFUSION"), WGData.map(), 2));
		pages.add(WGData.map("key", "jaltabex:CALCULATOR", "pages", List.of(WGData.text("CALCULATOR.1"), WGData.recipe("ARCANE_CRAFTING", "calculator"))));
		r.add(WGData.research("LABYRINTHSTRING", "guiding_string", 2, -6, 1, Map.of("instrumentum", 1, "cognitio", 1, "iter", 1), List.of("INFUSION"), WGData.map(), 2));
		pages.add(WGData.map("key", "jaltabex:LABYRINTHSTRING", "pages", List.of(WGData.text("LABYRINTHSTRING.1"), WGData.recipe("INFUSION_CRAFTING", "guiding_string"))));
	}
}
