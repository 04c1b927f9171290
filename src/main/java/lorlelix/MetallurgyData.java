/*
 * Generates the data-pack recipes, tags, item models, book displays and research entries for the
 * metal clusters. For each metal in Metallurgy.METALS it queues save futures on jobs, adds
 * crucible display entries to data.display, and appends one page to each of two page lists. After
 * that loop it adds a fixed cinnabar recipe pair and its research. Last come two research entries
 * whose page counts are taken from those lists, so they have to be built after the metal loop
 * finishes.
 */
package lorlelix;

import static lorlelix.WGData.map;
import static lorlelix.WGData.recipe;
import static lorlelix.WGData.research;
import static lorlelix.WGData.stack;
import static lorlelix.WGData.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

public class MetallurgyData {
	/**
	 * Wraps a tag path as a forge tag ingredient; tag("nuggets/nickel") gives {"tag":
	 * "forge:nuggets/nickel"}.
	 */
	static Object tag(String value) {return map("tag", "forge:" + value);}
	/**
	 * Builds a book-display ingredient that names the tag with a leading # and leaves the elements
	 * list empty.
	 */
	static Object ore(String value) {return map("kind", "ore", "names",
		List.of("#forge:" + value), "elements", List.of());}
	public static void add(WGData data, CachedOutput output,
	                       List<CompletableFuture<?>> jobs,
	                       List<Object> research,
	                       List<Object> pages) {
		// Each list starts with its intro text page and gains one crucible page per metal, so with
		// two metals each ends with three pages; those sizes become the research page counts at
		// the end.
		var clusterPages = new ArrayList<>();
		var transPages = new ArrayList<>();
		clusterPages.add(text("METALLURGICPERFECTION_CLUSTERS.1"));
		transPages.add(text("METALLURGICPERFECTION_TRANSMUTATION.1"));
		for (var metal : Metallurgy.METALS) {
			// For metal nickel these give nickel_cluster (the item id), cluster_nickel and
			// transmute_nickel (recipe and display keys).
			var id = metal + "_cluster";
			var cluster = "cluster_" + metal;
			var trans = "transmute_" + metal;
			// Two bonus recipes per metal, one keyed on forge:ores/<metal> and one on
			// forge:clusters/<metal>, both naming iron_nugget as the result.
			for (var source : List.of("ores", "clusters")) jobs.add(
				data.save(output, "data/jaltabex"
					+ "/recipes/metal_bonus/" + metal + "_" + source + ".json", map(
					"type", "jaltabex:metal_bonus",
					"metal", metal, "ingredient", tag(source + '/' + metal),
					"result", WGData.item("minecraft:iron_nugget"))));
			// Base model plus nether and end overlay variants
			for (int i = 0;i < 3;i++) {
				// i picks the overlay texture: 0 gives cluster_overlay, 1 gives
				// cluster_overlaynether and 2 gives cluster_overlayend.
				var overlay = i == 0 ? "" : i == 1 ? "nether" : "end";
				var model = map(
					"parent", "minecraft:item/generated",
					"textures", map("layer0",
						"jaltabex:items/cluster_metal", "layer1",
						"jaltabex:items/cluster_overlay" + overlay));
				// Only the base model carries overrides, sending cluster_type 1 and 2 to the _1
				// and _2 models that passes 1 and 2 of this loop write.
				if (i == 0) model.put("overrides", List.of(
					map("predicate", map("jaltabex:cluster_type", 1),
						"model", "jaltabex:item/" + id + "_1"),
					map("predicate", map("jaltabex:cluster_type", 2),
						"model", "jaltabex:item/" + id + "_2")));
				// Pass 0 writes <id>.json, and passes 1 and 2 write <id>_1.json and <id>_2.json,
				// matching the override targets.
				jobs.add(data.save(output, "assets/jaltabex"
					+ "/models/item/" + id
					+ (i == 0 ? "" : "_" + i) + ".json", model));
			}
			// Adds the cluster item to forge:clusters/<metal> without replacing other entries; the
			// second bonus recipe and the blast recipe both match on this tag.
			jobs.add(data.save(output, "data/forge/tags/items/clusters/"
				+ metal + ".json", map("replace", false,
				"values", List.of("jaltabex:" + id))));
			jobs.add(data.save(output, "data/jaltabex"
				+ "/recipes/cluster_smelt/" + metal + ".json", map(
				"type", "jaltabex:cluster_smelting",
				"metal", metal, "ingredient", WGData.item(
					"jaltabex:" + id))));
			// Three ingots from the metal's ingot tag, a nugget-tag bonus, and 440 as the
			// duration.
			jobs.add(data.save(output, "data/jaltabex"
				+ "/recipes/blast/" + metal + ".json", map(
				"type", "jaltabex:blast_furnace",
				"ingredient", tag("clusters/" + metal),
				"result", map("tag", "forge:ingots/" + metal, "count", 3),
				"bonus", tag("nuggets/" + metal), "duration", 440)));
			// The ore route gives two clusters for 2 metallum and 2 ordo; the raw-material route
			// below gives one cluster for half those aspects.
			jobs.add(data.save(output, "data/jaltabex"
				+ "/recipes/" + cluster + ".json", map(
				"type", "jaltabex:metal_crucible", "metal", metal,
				"transmutation", false,
				"research", "jaltabex:METALLURGICPERFECTION_CLUSTERS",
				"catalyst", tag("ores/" + metal),
				"result", map("item", "jaltabex:" + id, "count", 2),
				"aspects", map("metallum", 2, "ordo", 2))));
			jobs.add(data.save(output, "data/jaltabex"
				+ "/recipes/" + cluster + "_from_raw.json", map(
				"type", "jaltabex:metal_crucible", "metal", metal,
				"transmutation", false,
				"research", "jaltabex:METALLURGICPERFECTION_CLUSTERS",
				"catalyst", tag("raw_materials/" + metal),
				"result", WGData.item("jaltabex:" + id),
				"aspects", map("metallum", 1, "ordo", 1))));
			// Flagged as a transmutation and gated by its own research, this turns a nugget-tag
			// catalyst into three of the named nugget for 2 metallum.
			jobs.add(data.save(output, "data/jaltabex"
				+ "/recipes/" + trans + ".json", map(
				"type", "jaltabex:metal_crucible", "metal", metal,
				"transmutation", true,
				"research", "jaltabex:METALLURGICPERFECTION_TRANSMUTATION",
				"catalyst", tag("nuggets/" + metal),
				"result", map("item", "minecraft:iron_nugget", "count", 3),
				"aspects", map("metallum", 2))));
			// The display entries mirror the ore cluster and transmutation recipes for the book;
			// the raw-material route gets no display entry.
			data.display.add(map("key", "jaltabex:" + cluster,
				"class", "modern", "data", map("kind", "crucible",
				"research", "jaltabex:METALLURGICPERFECTION_CLUSTERS",
				"catalyst", ore("ores/" + metal),
				"output", stack("jaltabex:" + id, 2),
				"aspects", map("metallum", 2, "ordo", 2))));
			data.display.add(map("key", "jaltabex:" + trans,
				"class", "modern", "data", map("kind", "crucible",
				"research", "jaltabex:METALLURGICPERFECTION_TRANSMUTATION",
				"catalyst", ore("nuggets/" + metal),
				"output", ore("nuggets/" + metal),
				"aspects", map("metallum", 2))));
			clusterPages.add(recipe("CRUCIBLE_CRAFTING", cluster));
			transPages.add(recipe("CRUCIBLE_CRAFTING", trans));
		}
		// Cinnabar gets the same ore and raw pair, but as thaumcraft:crucible recipes under its
		// own research and outside the metal loop.
		jobs.add(data.save(output, "data/jaltabex"
			+ "/recipes/pure_cinnabar.json", map("type", "thaumcraft:crucible",
			"research", "jaltabex:PURECINNABAR",
			"catalyst", tag("ores/cinnabar"),
			"result", map("item", "thaumcraft:cinnabar_cluster", "count", 2),
			"aspects", map("metallum", 2, "ordo", 2))));
		jobs.add(data.save(output, "data/jaltabex"
			+ "/recipes/pure_cinnabar_from_raw.json", map("type", "thaumcraft:crucible",
			"research", "jaltabex:PURECINNABAR",
			"catalyst", tag("raw_materials/cinnabar"),
			"result", WGData.item("thaumcraft:cinnabar_cluster"),
			"aspects", map("metallum", 1, "ordo", 1))));
		data.display.add(map("key", "jaltabex:pure_cinnabar",
			"class", "modern", "data", map("kind", "crucible",
			"research", "jaltabex:PURECINNABAR",
			"catalyst", ore("ores/cinnabar"),
			"output", stack("thaumcraft:cinnabar_cluster", 2),
			"aspects", map("metallum", 2, "ordo", 2))));
		// The cinnabar research has PUREIRON as its parent and is added ahead of the clusters
		// research, which lists jaltabex:PURECINNABAR among its parents.
		var cinnabar = research("PURECINNABAR", "calculator", -6, -3, 1,
			Map.of("metallum", 5, "ordo", 1, "venenum", 1),
			List.of("PUREIRON"), map("isConcealed", true,
			"isSecondary", true), 2);
		cinnabar.put("icon_item", map("item", "thaumcraft:cinnabar_cluster", "count", 1));
		research.add(cinnabar);
		pages.add(map("key", "jaltabex:PURECINNABAR", "pages",
			List.of(text("PURECINNABAR.1"), recipe("CRUCIBLE_CRAFTING", "pure_cinnabar"))));
		// One research entry for clusters, one for transmutation
		for (var trans : List.of(false, true)) {
			var key = "METALLURGICPERFECTION_" + (trans ? "TRANSMUTATION" : "CLUSTERS");
			// false builds the clusters entry (vitreus, with parents PUREIRON, PUREGOLD and
			// cinnabar), and true builds the transmutation entry (permutatio, with parents
			// TRANSIRON and TRANSGOLD).
			var r = research(key, "calculator", trans ? -3 : -6, -1, 1,
				Map.of("metallum", 20, "ordo", 10,
					trans ? "permutatio" : "vitreus", 10),
				trans ? List.of("TRANSIRON", "TRANSGOLD")
					: List.of("PUREIRON", "PUREGOLD", "jaltabex:PURECINNABAR"),
				map("isConcealed", true, "isSecondary", true, "isSpecial", true),
				trans ? transPages.size() : clusterPages.size());
			// The icon_item is dropped and replaced by a texture path, either icon_mp_cluster.png
			// or icon_mp_trans.png.
			r.remove("icon_item");
			r.put("icon_resource", "jaltabex"
				+ ":textures/gui/research/icon_mp_"
				+ (trans ? "trans" : "cluster") + ".png");
			research.add(r);
			// The page lists themselves are stored, so each entry holds every page the metal loop
			// appended.
			pages.add(map("key", "jaltabex:" + key,
				"pages", trans ? transPages : clusterPages));
		}
	}
}
