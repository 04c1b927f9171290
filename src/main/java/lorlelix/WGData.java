/*
 * Generates the mod's JSON resources during a Forge data run: block and item models, blockstates,
 * loot tables, block tags, recipes, and research catalog, page and recipe-display files. gather
 * registers one instance, and the run method builds nested Maps and Lists with the map helper.
 * Each value is converted through the shared pretty-printing Gson and its write is queued via
 * save, with the write futures collected in one list. The arcane and infusion helpers write a
 * recipe file and also append a matching entry to the shared display list, which research pages
 * reference by key through recipe. Research and page lists are filled here and by other data
 * classes, and all three lists are serialized only at the end of the run.
 */
package lorlelix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraftforge.data.event.GatherDataEvent;

public class WGData implements DataProvider
{
	/**
	 * Shared by every save call; pretty printing only affects the layout of the written files.
	 */
	static final Gson JSON=new GsonBuilder().setPrettyPrinting().create();
	final PackOutput output;
	/**
	 * Recipe-display entries appended by arcane, infusion and the run method in the order recipes
	 * are declared. It is serialized once at the end of the run, so anything added after that save
	 * would be missing from the file.
	 */
	final List<Object> display=new ArrayList<>();

	/**
	 * The output root comes from the generator; save resolves every relative path against it.
	 */
	public WGData(PackOutput output)
	{
		this.output=output;
	}

	/**
	 * Event hook that registers one provider built on the generator's pack output, with the run
	 * flag passed as true.
	 */
	public static void gather(GatherDataEvent e)
	{
		e.getGenerator().addProvider(true, new WGData(e.getGenerator().getPackOutput()));
	}

	/**
	 * Label the data generator shows for this provider.
	 */
	@Override
	public String m_6055_()
	{
		return "Witching Gadgets data";
	}

	/**
	 * Builds an ordered map from alternating key/value arguments, e.g. map("a", 1, "b", 2) gives
	 * {a=1, b=2}. LinkedHashMap keeps argument order, so JSON keys are written in that order. An
	 * odd count throws ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
	 * ClassCastException. A repeated key keeps its first position but takes the last value. With
	 * no arguments it returns an empty map that callers fill with put.
	 */
	public static Map<String,Object> map(Object... data)
	{
		LinkedHashMap<String,Object> m=new LinkedHashMap<>();
		for(int i=0;i<data.length;i+=2)
			m.put((String)data[i], data[i+1]);
		return m;
	}

	/**
	 * Converts the value to a Gson tree right away, so later changes to the passed maps or lists
	 * are not captured. The tree then goes to DataProvider's cached write at the path resolved
	 * under the output folder. The returned future must be kept in jobs for the run to wait on it.
	 */
	CompletableFuture<?> save(CachedOutput cache, String path, Object value)
	{
		return DataProvider.m_253162_(cache, JSON.toJsonTree(value), output.m_245114_().resolve(path));
	}

	/**
	 * Plain ingredient form {"item": id}, used inside recipe files.
	 */
	static Object item(String id)
	{
		return map("item", id);
	}

	static Object stack(String id)
	{
		return stack(id, 1);
	}

	/**
	 * Display-format stack {"kind":"stack","stack":{"item":id,"count":count}}; the one-argument
	 * overload uses a count of 1.
	 */
	static Object stack(String id, int count)
	{
		return map("kind", "stack", "stack", map("item", id, "count", count));
	}

	/**
	 * Wraps a list as a display sequence; arcane builds the same shape inline with an empty list
	 * for blank grid cells.
	 */
	static Object sequence(List<?> entries)
	{
		return map("kind", "sequence", "elements", entries);
	}

	/**
	 * Builds one cuboid model element from corner (x1,y1,z1) to (x2,y2,z2) in 0–16 block units.
	 * Every face uses side except up, which uses top, so the bottom face also takes side.
	 */
	static Object box(int x1, int y1, int z1, int x2, int y2, int z2, String side, String top)
	{
		Map<String,Object> faces=map();
		for(String face:List.of("north", "south", "east", "west", "up", "down"))
			faces.put(face, map("texture", face.equals("up")?top:side));
		return map(
				"from", List.of(x1, y1, z1),
				"to", List.of(x2, y2, z2),
				"faces", faces);
	}

	/**
	 * Queues the sauna stove's block model, item model, blockstate and loot table into jobs. The
	 * model is a solid base from y 0 to 12 plus a 3-unit rim up to y 16. That leaves a 10 by 10
	 * pit from x and z 3 to 13, which the coal pieces fill.
	 */
	private void saunaResources(CachedOutput cache, List<CompletableFuture<?>> jobs)
	{
		List<Object> elements=new ArrayList<>();
		elements.add(box(0, 0, 0, 16, 12, 16, "#side", "#top"));
		// Rim strips: the north and south ones span the full width, while the west and east ones
		// run only between z 3 and 13, so the corners are not doubled.
		elements.add(box(0, 12, 0, 16, 16, 3, "#side", "#top"));
		elements.add(box(0, 12, 13, 16, 16, 16, "#side", "#top"));
		elements.add(box(0, 12, 3, 3, 16, 13, "#side", "#top"));
		elements.add(box(13, 12, 3, 16, 16, 13, "#side", "#top"));
		// coal bed pieces: start x, end x, start z, end z, height above y=12
		double[][] coal={
				{3, 5, 3, 6, 2}, {5, 7, 3, 6, 3}, {7, 9, 3, 6, 2.5}, {9, 12, 3, 7, 2}, {12, 13, 3, 6, 1.5},
				{3, 4, 6, 7, 2.5}, {4, 6, 6, 7, 3}, {6, 7, 6, 7, 2.5}, {7, 9, 6, 7, 2},
				{12, 13, 6, 9, 2.5},
				{3, 4, 7, 9, 2.5}, {4, 6, 7, 9, 2}, {6, 9, 7, 8, 1.5}, {9, 10, 7, 9, 3}, {10, 12, 7, 8, 2},
				{6, 9, 8, 10, 2.5}, {10, 12, 8, 9, 2.5},
				{3, 6, 9, 11, 1.5}, {9, 13, 9, 10, 1.5},
				{6, 8, 10, 11, 2}, {8, 10, 10, 11, 3}, {10, 13, 10, 11, 2},
				{3, 4, 11, 13, 3}, {4, 6, 11, 12, 2.5}, {6, 9, 11, 13, 2}, {9, 11, 11, 13, 2.5},
				{11, 13, 11, 13, 1.5},
				{4, 6, 12, 13, 1.5}
		};
		// Each row becomes a box whose bottom sits on the base top at y 12 and whose top is 12
		// plus the height; e.g. {5, 7, 3, 6, 3} gives from [5, 12, 3] to [7, 15, 6]. Every face
		// uses #coal, unlike box, which splits side and top.
		for(double[] c:coal)
		{
			Map<String,Object> faces=map();
			for(String face:List.of("north", "south", "east", "west", "up", "down"))
				faces.put(face, map("texture", "#coal"));
			elements.add(map(
					"from", List.of(c[0], 12, c[2]),
					"to", List.of(c[1], 12+c[4], c[3]),
					"faces", faces));
		}

		// The texture variables the elements reference as #side, #top and #coal are defined here;
		// particle reuses the side texture.
		jobs.add(save(cache, "assets/jaltabex/models/block/sauna_stove.json", map(
				"parent", "minecraft:block/block",
				"textures", map(
						"side", "jaltabex:blocks/saunastove_side",
						"top", "jaltabex:blocks/saunastove_top",
						"coal", "jaltabex:blocks/saunastove_coal",
						"particle", "jaltabex:blocks/saunastove_side"),
				"elements", elements)));
		// The item model only inherits the block model.
		jobs.add(save(cache, "assets/jaltabex/models/item/sauna_stove.json", map(
				"parent", "jaltabex:block/sauna_stove")));
		// A single variant under the empty key applies the same model to every block state.
		jobs.add(save(cache, "assets/jaltabex/blockstates/sauna_stove.json", map(
				"variants", map("", map("model", "jaltabex:block/sauna_stove")))));
		// One pool with one roll that drops the stove item itself.
		jobs.add(save(cache, "data/jaltabex/loot_tables/blocks/sauna_stove.json", map(
				"type", "minecraft:block",
				"pools", List.of(map(
						"rolls", 1,
						"entries", List.of(map(
								"type", "minecraft:item",
								"name", "jaltabex:sauna_stove")))))));
	}

	/**
	 * Turns a recipe ingredient JSON into a display ingredient. An object with "item" becomes a
	 * one-item stack; otherwise "tag" must be present, or get returns null and getAsString throws.
	 * A tag is shown as an "ore" entry named "#"+tag, with example stacks taken from the switch.
	 * For example, minecraft:planks yields three plank stacks, while a tag not listed gets an
	 * empty example list.
	 */
	static Object displayIngredient(JsonObject value)
	{
		if(value.has("item"))
			return stack(value.get("item").getAsString());
		String tag=value.get("tag").getAsString();
		List<String> examples=switch(tag)
		{
			case "minecraft:planks" -> List.of("minecraft:oak_planks", "minecraft:spruce_planks", "thaumcraft:greatwood_planks");
			case "forge:travellers_gear/cloaks" -> List.of("jaltabex:cloak_standard", "jaltabex:cloak_plain");
			case "forge:shards", "thaumcraft:shards" -> List.of("thaumcraft:air_shard", "thaumcraft:fire_shard", "thaumcraft:water_shard", "thaumcraft:earth_shard", "thaumcraft:order_shard", "thaumcraft:entropy_shard");
			default -> List.of();
		};
		return map("kind", "ore", "names", List.of("#"+tag), "elements", examples.stream().map(WGData::stack).toList());
	}

	void arcane(CachedOutput cache, List<CompletableFuture<?>> jobs, String id, String research, String result, int count, Map<String,Integer> vis, List<String> pattern, Map<String,Object> key, String... condition)
	{
		Map<String,Object> recipe=map(
				"type", "thaumcraft:arcane",
				"research", "jaltabex:"+research,
				"mode", "shaped",
				"vis", vis,
				"pattern", pattern,
				"key", key,
				"result", map("item", result, "count", count));
		// Only ids starting with kama_ get the extra result transform of type
		// jaltabex:cloak_to_kama.
		if(id.startsWith("kama_"))
			recipe.put("result_transform", map("type", "jaltabex:cloak_to_kama"));
		// Each trailing mod id becomes a separate forge:mod_loaded condition; with no mod ids the
		// conditions key is left out entirely.
		if(condition.length>0)
			recipe.put("conditions", Arrays.stream(condition)
					.map(mod -> map("type", "forge:mod_loaded", "modid", mod))
					.toList());
		jobs.add(save(cache, "data/jaltabex/recipes/"+id+".json", recipe));

		// Flattens the pattern row by row, left to right, into one cell per character, so " C ",
		// "CRC" gives six cells with width 3 and height 2. A space becomes an empty sequence. Any
		// other character is looked up in key as a one-letter string and round-tripped through
		// Gson to a JsonObject for displayIngredient. A character missing from key yields a JSON
		// null, and getAsJsonObject then throws. Width comes from the first row only, so rows are
		// expected to be equally long.
		List<Object> grid=new ArrayList<>();
		for(String row:pattern)
			for(char cell:row.toCharArray())
				if(cell==' ')
					grid.add(map("kind", "sequence", "elements", List.of()));
				else
					grid.add(displayIngredient(JSON.toJsonTree(key.get(""+cell)).getAsJsonObject()));
		// The display key jaltabex:id is what recipe(...) references from research pages, so ids
		// must match between the two.
		display.add(map("key", "jaltabex:"+id, "class", "modern", "data", map(
				"kind", "arcane_shaped",
				"research", "jaltabex:"+research,
				"output", map("kind", "stack", "stack", map("item", result, "count", count)),
				"ingredients", sequence(grid),
				"aspects", vis,
				"width", pattern.get(0).length(),
				"height", pattern.size())));
	}

	/**
	 * Writes an infusion recipe with the center and each component as a plain item ingredient. It
	 * also adds a display entry under the same jaltabex:id key, in which every part is a count-1
	 * stack in the given order.
	 */
	void infusion(CachedOutput cache, List<CompletableFuture<?>> jobs, String id, String research, String result, String center, int instability, Map<String,Integer> aspects, List<String> parts)
	{
		jobs.add(save(cache, "data/jaltabex/recipes/"+id+".json", map(
				"type", "thaumcraft:infusion",
				"research", "jaltabex:"+research,
				"instability", instability,
				"aspects", aspects,
				"center", map("ingredient", item(center)),
				"components", parts.stream().map(x -> map("ingredient", item(x))).toList(),
				"result", item(result))));
		display.add(map("key", "jaltabex:"+id, "class", "modern", "data", map(
				"kind", "infusion",
				"research", "jaltabex:"+research,
				"input", stack(center),
				"output", stack(result),
				"ingredients", sequence(parts.stream().map(WGData::stack).toList()),
				"aspects", aspects,
				"instability", instability)));
	}

	/**
	 * Run entry point that queues every write into jobs. The research, pages and display lists
	 * must be complete before their saves at the end, because save converts its value immediately.
	 */
	@Override
	public CompletableFuture<?> m_213708_(CachedOutput cache)
	{
		List<CompletableFuture<?>> jobs=new ArrayList<>();
		saunaResources(cache, jobs);
		CreativeDeviceData.add(this, cache, jobs);
		MiscData.add(this, cache, jobs);
		CompatData.add(this, cache, jobs);

		// Ethereal wall
		jobs.add(save(cache, "assets/jaltabex/blockstates/ethereal_wall.json", map(
				"variants", map("", map("model", "jaltabex:block/ethereal_wall")))));
		jobs.add(save(cache, "assets/jaltabex/models/block/ethereal_wall.json", map(
				"parent", "minecraft:block/cube_all",
				"textures", map("all", "jaltabex:blocks/etherealwall"))));
		jobs.add(save(cache, "assets/jaltabex/models/item/ethereal_wall.json", map(
				"parent", "jaltabex:block/ethereal_wall")));
		jobs.add(save(cache, "data/jaltabex/loot_tables/blocks/ethereal_wall.json", map(
				"type", "minecraft:block",
				"pools", List.of(map(
						"rolls", 1,
						"entries", List.of(map(
								"type", "minecraft:item",
								"name", "jaltabex:ethereal_wall")))))));

		// Ageing stone and stone extruder.
		for(String id:List.of("ageing_stone", "stone_extruder"))
		{
			// The ageing stone is a full cube of its own texture. The extruder's block model has
			// only a particle texture, and its item model parents builtin/entity with its own
			// display transforms, so that item is drawn by an entity renderer rather than a baked
			// model.
			String tex=id.equals("ageing_stone")?"jaltabex:blocks/timestone":"minecraft:block/oak_planks";
			jobs.add(save(cache, "assets/jaltabex/blockstates/"+id+".json", map(
					"variants", map("", map("model", "jaltabex:block/"+id)))));
			jobs.add(save(cache, "assets/jaltabex/models/block/"+id+".json",
					id.equals("ageing_stone")
							?map("parent", "minecraft:block/cube_all", "textures", map("all", tex))
							:map("textures", map("particle", tex))));
			jobs.add(save(cache, "assets/jaltabex/models/item/"+id+".json",
					id.equals("ageing_stone")
							?map("parent", "jaltabex:block/"+id)
							:map(
							"parent", "builtin/entity",
							"textures", map("particle", tex),
							"display", map(
									"gui", map("rotation", List.of(30, 225, 0), "scale", List.of(0.625, 0.625, 0.625)),
									"ground", map("translation", List.of(0, 3, 0), "scale", List.of(0.25, 0.25, 0.25)),
									"fixed", map("scale", List.of(0.5, 0.5, 0.5)),
									"thirdperson_righthand", map("rotation", List.of(75, 45, 0), "translation", List.of(0, 2.5, 0), "scale", List.of(0.375, 0.375, 0.375)),
									"firstperson_righthand", map("rotation", List.of(0, 45, 0), "scale", List.of(0.4, 0.4, 0.4))))));
			jobs.add(save(cache, "data/jaltabex/loot_tables/blocks/"+id+".json", map(
					"type", "minecraft:block",
					"pools", List.of(map(
							"rolls", 1,
							"entries", List.of(map(
									"type", "minecraft:item",
									"name", "jaltabex:"+id)))))));
		}
		// replace false makes this tag merge with other packs' pickaxe-mineable entries instead of
		// overriding them.
		jobs.add(save(cache, "data/minecraft/tags/blocks/mineable/pickaxe.json", map(
				"replace", false,
				"values", List.of(
						"jaltabex:ageing_stone",
						"jaltabex:ethereal_wall",
						"jaltabex:mirror_pump",
						"jaltabex:void_metal_block",
						"jaltabex:infernal_blast_furnace",
						"jaltabex:obsidian_decoration",
						"jaltabex:sarcophagus",
						"jaltabex:terraformer",
						"jaltabex:terraform_focus_cold_taiga",
						"jaltabex:terraform_focus_desert",
						"jaltabex:terraform_focus_hell",
						"jaltabex:terraform_focus_jungle",
						"jaltabex:terraform_focus_mushroom",
						"jaltabex:terraform_focus_plains",
						"jaltabex:terraform_focus_taint"))));
		// Each legacy material gets a flat item model. Ids starting with cloth_ share the
		// mat_cloth texture; the others use the lowercased legacy name, with Locale.ROOT so the
		// case mapping does not depend on the system locale.
		Content.LEGACY_MATERIALS.forEach((id, legacy) -> jobs.add(save(cache, "assets/jaltabex/models/item/"+id+".json", map(
				"parent", "minecraft:item/generated",
				"textures", map("layer0", "jaltabex:items/mat_"+(id.startsWith("cloth_")?"cloth":legacy.toLowerCase(Locale.ROOT)))))));
		// The plain bag has one layer. The others add an overlay named by the part before the
		// first underscore, e.g. void_bag uses bagoverlay_void and hungry_bag uses
		// bagoverlay_hungry.
		for(String bag:List.of("bag", "void_bag", "ender_bag", "hungry_bag"))
		{
			Map<String,Object> textures=map("layer0", "jaltabex:items/bag");
			if(!bag.equals("bag"))
				textures.put("layer1", "jaltabex:items/bagoverlay_"+bag.split("_")[0]);
			jobs.add(save(cache, "assets/jaltabex/models/item/"+bag+".json", map(
					"parent", "minecraft:item/generated",
					"textures", textures)));
		}
		// Two-layer item model: chest uses chestplaterobeadvanced plus its _overlay, and legs uses
		// leggingsrobeadvanced plus its _overlay.
		for(String part:List.of("chest", "legs"))
		{
			String texture=part.equals("chest")?"chestplaterobeadvanced":"leggingsrobeadvanced";
			jobs.add(save(cache, "assets/jaltabex/models/item/advanced_robe_"+part+".json", map(
					"parent", "minecraft:item/generated",
					"textures", map("layer0", "jaltabex:items/"+texture, "layer1", "jaltabex:items/"+texture+"_overlay"))));
		}
		// Thaumium shears
		jobs.add(save(cache, "assets/jaltabex/models/item/thaumium_shears.json", map(
				"parent", "minecraft:item/generated",
				"textures", map("layer0", "jaltabex:items/thaumiumshears"))));
		// The pattern " t", "t " puts two thaumium ingots on a diagonal.
		jobs.add(save(cache, "data/jaltabex/recipes/thaumium_shears.json", map(
				"type", "minecraft:crafting_shaped",
				"pattern", List.of(" t", "t "),
				"key", map("t", item("thaumcraft:thaumium_ingot")),
				"result", item("jaltabex:thaumium_shears"))));
		// Spinning wheel
		jobs.add(save(cache, "assets/jaltabex/blockstates/spinning_wheel.json", map(
				"variants", map("", map("model", "jaltabex:block/spinning_wheel")))));
		// The block model holds only a particle texture. The item model below parents
		// builtin/entity like the stone extruder's, with a larger GUI scale and a 180 degree turn
		// when fixed.
		jobs.add(save(cache, "assets/jaltabex/models/block/spinning_wheel.json", map(
				"textures", map("particle", "minecraft:block/oak_planks"))));
		jobs.add(save(cache, "assets/jaltabex/models/item/spinning_wheel.json", map(
				"parent", "builtin/entity",
				"textures", map("particle", "minecraft:block/oak_planks"),
				"display", map(
						"gui", map("rotation", List.of(30, 225, 0), "translation", List.of(0, 0, 0), "scale", List.of(0.7, 0.7, 0.7)),
						"ground", map("translation", List.of(0, 3, 0), "scale", List.of(0.25, 0.25, 0.25)),
						"fixed", map("rotation", List.of(0, 180, 0), "scale", List.of(0.5, 0.5, 0.5)),
						"thirdperson_righthand", map("rotation", List.of(75, 45, 0), "translation", List.of(0, 2.5, 0), "scale", List.of(0.375, 0.375, 0.375)),
						"firstperson_righthand", map("rotation", List.of(0, 45, 0), "scale", List.of(0.4, 0.4, 0.4))))));
		jobs.add(save(cache, "data/jaltabex/loot_tables/blocks/spinning_wheel.json", map(
				"type", "minecraft:block",
				"pools", List.of(map(
						"rolls", 1,
						"entries", List.of(map(
								"type", "minecraft:item",
								"name", "jaltabex:spinning_wheel")))))));
		// sauna stove (block resources are generated by saunaResources above)
		jobs.add(save(cache, "data/minecraft/tags/blocks/mineable/axe.json", map(
				"replace", false,
				"values", List.of("jaltabex:spinning_wheel", "jaltabex:stone_extruder", "jaltabex:sauna_stove", "jaltabex:cutting_table", "jaltabex:label_library"))));
		// Spinning machine recipes
		for(String type:List.of("simple", "gold", "thaumium"))
		{
			// A mutable copy is needed because List.of is immutable and two more entries are
			// appended. Every tier uses two strings plus two of a second ingredient: more string
			// for simple, gold nuggets for gold, or the thaumium nugget tag. Each tier yields 2
			// threads with a duration of 120.
			List<Object> ingredients=new ArrayList<>(List.of(item("minecraft:string"), item("minecraft:string")));
			Object other=type.equals("simple")?item("minecraft:string"):type.equals("gold")?item("minecraft:gold_nugget"):map("tag", "forge:nuggets/thaumium");
			ingredients.add(other);
			ingredients.add(other);
			jobs.add(save(cache, "data/jaltabex/recipes/thread_"+type+".json", map(
					"type", "jaltabex:spinning",
					"ingredients", ingredients,
					"result", map("item", "jaltabex:thread_"+type, "count", 2),
					"duration", 120)));
		}
		// The file carries only a type, with no ingredients or result.
		jobs.add(save(cache, "data/jaltabex/recipes/dye_bag.json", map(
				"type", "jaltabex:dye_bag")));
		// Arcane crafting
		jobs.add(save(cache, "data/jaltabex/recipes/cloth_bewitched.json", map(
				"type", "thaumcraft:arcane",
				"research", "jaltabex:ADVANCEDROBES",
				"mode", "shapeless",
				"vis", map("perditio", 5, "ordo", 5),
				"ingredients", List.of(item("jaltabex:thread_simple"), item("jaltabex:thread_thaumium"), item("jaltabex:thread_thaumium"), item("jaltabex:thread_gold")),
				"result", item("jaltabex:cloth_bewitched"))));
		// arcane always writes shaped mode, so this shapeless recipe and its display entry are
		// written by hand. The display key must match the recipe("ARCANE_CRAFTING",
		// "cloth_bewitched") page reference further down.
		display.add(map("key", "jaltabex:cloth_bewitched", "class", "modern", "data", map(
				"kind", "arcane_shapeless",
				"output", stack("jaltabex:cloth_bewitched"),
				"ingredients", sequence(List.of(
						stack("jaltabex:thread_simple"),
						stack("jaltabex:thread_thaumium"),
						stack("jaltabex:thread_thaumium"),
						stack("jaltabex:thread_gold"))),
				"aspects", map("perditio", 5, "ordo", 5))));
		// Both robe parts share one pattern; R resolves to the matching robe_chest or robe_legs
		// item.
		for(String part:List.of("chest", "legs"))
			arcane(cache, jobs, "advanced_robe_"+part, "ADVANCEDROBES", "jaltabex:advanced_robe_"+part, 1,
					Map.of("ordo", 10, "perditio", 10),
					List.of(" C ", "CRC"),
					map("C", item("jaltabex:cloth_bewitched"), "R", item("thaumcraft:robe_"+part)));
		// W uses the minecraft:planks tag, which displayIngredient shows as an ore entry with
		// three example planks.
		arcane(cache, jobs, "spinning_wheel", "SPINNINGWHEEL", "jaltabex:spinning_wheel", 1,
				Map.of("ordo", 5, "aer", 5),
				List.of("I W", " T "),
				map("I", item("minecraft:iron_ingot"), "W", map("tag", "minecraft:planks"), "T", item("thaumcraft:table")));
		// space cloth
		jobs.add(save(cache, "data/jaltabex/recipes/cloth_space.json", map(
				"type", "thaumcraft:arcane",
				"research", "jaltabex:BAGOFTRICKS",
				"mode", "shapeless",
				"vis", map("perditio", 5, "aer", 5),
				"ingredients", List.of(item("jaltabex:thread_simple"), item("jaltabex:thread_simple"), item("jaltabex:thread_simple"), item("jaltabex:thread_thaumium")),
				"result", map("item", "jaltabex:cloth_space", "count", 2))));
		// The count of 2 is written out because stack(id) would give 1.
		display.add(map("key", "jaltabex:cloth_space", "class", "modern", "data", map(
				"kind", "arcane_shapeless",
				"output", map("kind", "stack", "stack", map("item", "jaltabex:cloth_space", "count", 2)),
				"ingredients", sequence(List.of(
						stack("jaltabex:thread_simple"),
						stack("jaltabex:thread_simple"),
						stack("jaltabex:thread_simple"),
						stack("jaltabex:thread_thaumium"))),
				"aspects", map("perditio", 5, "aer", 5))));
		arcane(cache, jobs, "bag", "BAGOFTRICKS", "jaltabex:bag", 1,
				Map.of("ordo", 20, "aer", 20),
				List.of("C C", "C C", "CCC"),
				map("C", item("jaltabex:cloth_space")));
		arcane(cache, jobs, "hungry_bag", "HUNGERBAG", "jaltabex:hungry_bag", 1,
				Map.of("ordo", 10, "aer", 10),
				List.of(" H ", "CBC"),
				map("H", item("thaumcraft:hungry_chest"), "B", item("jaltabex:bag"), "C", item("jaltabex:cloth_space")));
		// Infusion crafting
		infusion(cache, jobs, "ender_bag", "ENDERBAG", "jaltabex:ender_bag", "jaltabex:bag", 3,
				Map.of("vacuos", 8, "alienis", 4, "praecantatio", 4),
				List.of("minecraft:ender_chest", "jaltabex:cloth_bewitched", "minecraft:ender_eye", "jaltabex:cloth_bewitched"));
		infusion(cache, jobs, "void_bag", "VOIDBAG", "jaltabex:void_bag", "jaltabex:bag", 4,
				Map.of("vacuos", 16, "alienis", 16, "perditio", 32),
				List.of("thaumcraft:void_seed", "jaltabex:cloth_space", "thaumcraft:void_seed", "jaltabex:cloth_space"));

		// Research book
		List<Object> research=new ArrayList<>();
		// research holds catalog entries and pages holds page entries. Both are also passed to the
		// data classes called further down, which append to them.
		List<Object> pages=new ArrayList<>();
		arcane(cache, jobs, "sauna_stove", "SAUNASTOVE", "jaltabex:sauna_stove", 1,
				Map.of("ignis", 20, "aqua", 10, "ordo", 10),
				List.of("SCS", "WBW", "WWW"),
				map("S", item("minecraft:smooth_stone_slab"), "C", item("minecraft:coal_block"), "W", item("thaumcraft:greatwood_planks"), "B", item("minecraft:bucket")));

		// Arguments are the icon item id, display column and row, complexity, aspects, parent
		// keys, extra properties merged on top, and page count. For every entry here, the page
		// count equals the number of pages in the matching pages entry, e.g. 3 for SAUNASTOVE.
		research.add(research("SAUNASTOVE", "sauna_stove", -1, -1, 1,
				Map.of("aqua", 3, "ignis", 3, "machina", 1),
				List.of("BATHSALTS"),
				map("isSecondary", true,  "isConcealed", true), 3));
		// Each page entry is keyed jaltabex:KEY; its recipe pages point at display keys that
		// arcane added above.
		pages.add(map("key", "jaltabex:SAUNASTOVE", "pages", List.of(
				text("SAUNASTOVE.1"),
				text("SAUNASTOVE.2"),
				recipe("ARCANE_CRAFTING", "sauna_stove"))));

		// The s key uses the forge:shards tag, which display shows as six shard examples; one
		// craft gives 6 walls.
		arcane(cache, jobs, "ethereal_wall", "ETHEREALWALL", "jaltabex:ethereal_wall", 6,
				Map.of("ordo", 5, "terra", 3),
				List.of("SsS", "STS", "S S"),
				map("S", item("thaumcraft:arcane_stone"), "s", map("tag", "forge:shards"), "T", item("minecraft:redstone_torch")));
		research.add(research("ETHEREALWALL", "ethereal_wall", -1, -6, 2,
				Map.of("alienis", 2, "machina", 2, "terra", 4),
				List.of("ARCANESTONE"), map(
				"isSecondary", true), 3));
		pages.add(map("key", "jaltabex:ETHEREALWALL", "pages", List.of(
				text("ETHEREALWALL.1"),
				text("ETHEREALWALL.2"),
				recipe("ARCANE_CRAFTING", "ethereal_wall"))));
		arcane(cache, jobs, "ageing_stone", "AGEINGSTONE", "jaltabex:ageing_stone", 1,
				Map.of("ordo", 10, "perditio", 10),
				List.of(" s ", "SCS", " s "),
				map("s", map("tag", "forge:shards"), "S", item("thaumcraft:arcane_stone"), "C", item("minecraft:clock")));
		arcane(cache, jobs, "stone_extruder", "STONEEXTRUDER", "jaltabex:stone_extruder", 1,
				Map.of("perditio", 4, "terra", 8),
				List.of(" P ", "WSL", "wSw"),
				map("P", item("thaumcraft:thaumium_pickaxe"), "W", item("minecraft:water_bucket"), "L", item("minecraft:lava_bucket"), "S", item("thaumcraft:arcane_stone"), "w", item("thaumcraft:greatwood_planks")));
		research.add(research("AGEINGSTONE", "ageing_stone", -1, -7, 2,
				Map.of("victus", 3, "machina", 3),
				List.of("ARCANESTONE"), map(
				"isSecondary", true,
				"warp", 1), 2));
		pages.add(map("key", "jaltabex:AGEINGSTONE", "pages", List.of(
				text("AGEINGSTONE.1"),
				recipe("ARCANE_CRAFTING", "ageing_stone"))));
		research.add(research("STONEEXTRUDER", "stone_extruder", -1, -5, 1,
				Map.of("terra", 1, "machina", 1, "instrumentum", 1),
				List.of("ARCANESTONE", "THAUMIUM"), map(), 2));
		pages.add(map("key", "jaltabex:STONEEXTRUDER", "pages", List.of(
				text("STONEEXTRUDER.1"),
				recipe("ARCANE_CRAFTING", "stone_extruder"))));
		// Parent keys are written verbatim, so bare keys and jaltabex:-prefixed keys are both kept
		// as given.
		research.add(research("ADVANCEDROBES", "cloth_bewitched", 9, 2, 3,
				Map.of("pannus", 3, "praecantatio", 4, "vitium", 1),
				List.of("ENCHFABRIC", "jaltabex:SPINNINGWHEEL"), map(
				"isConcealed", true,
				"isSecondary", true), 4));
		pages.add(map("key", "jaltabex:ADVANCEDROBES", "pages", List.of(
				text("ADVANCEDROBES.1"),
				recipe("ARCANE_CRAFTING", "cloth_bewitched"),
				recipe("ARCANE_CRAFTING", "advanced_robe_chest"),
				recipe("ARCANE_CRAFTING", "advanced_robe_legs"))));
		// An auto-unlocked entry with complexity 0 and no aspects or parents; its page count of 6
		// matches its six pages.
		research.add(research("SPINNINGWHEEL", "spinning_wheel", 8, 4, 0,
				Map.of(), List.of(), map(
				"isAutoUnlock", true,
				"isRound", true), 6));
		pages.add(map("key", "jaltabex:SPINNINGWHEEL", "pages", List.of(
				text("SPINNINGWHEEL.1"),
				text("SPINNINGWHEEL.2"),
				recipe("ARCANE_CRAFTING", "spinning_wheel"),
				text("SPINNINGWHEEL.r1"),
				text("SPINNINGWHEEL.r2"),
				text("SPINNINGWHEEL.r3"))));
		research.add(research("BAGOFTRICKS", "bag", 7, 2, 1,
				Map.of("pannus", 2, "vacuos", 2, "fames", 2),
				List.of("jaltabex:SPINNINGWHEEL"), map(
				"isConcealed", true), 3));
		pages.add(map("key", "jaltabex:BAGOFTRICKS", "pages", List.of(
				text("BAGOFTRICKS.1"),
				recipe("ARCANE_CRAFTING", "cloth_space"),
				recipe("ARCANE_CRAFTING", "bag"))));
		research.add(research("HUNGERBAG", "hungry_bag", 6, 1, 1,
				Map.of("pannus", 2, "fames", 3, "vacuos", 3),
				List.of("jaltabex:BAGOFTRICKS", "HUNGRYCHEST"), map(
				"isConcealed", true,
				"isSecondary", true), 2));
		pages.add(map("key", "jaltabex:HUNGERBAG", "pages", List.of(
				text("HUNGERBAG.1"),
				recipe("ARCANE_CRAFTING", "hungry_bag"))));
		// The trigger lists travel as extra properties; itemTriggers uses the same item/count
		// shape as icon_item.
		research.add(research("ENDERBAG", "ender_bag", 7, 4, 1,
				Map.of("pannus", 2, "alienis", 3, "vacuos", 3),
				List.of("jaltabex:BAGOFTRICKS", "INFUSION"), map(
				"isHidden", true,
				"isSecondary", true,
				"aspectTriggers", List.of("alienis"),
				"itemTriggers", List.of(map("item", "minecraft:ender_chest", "count", 1))), 2));
		pages.add(map("key", "jaltabex:ENDERBAG", "pages", List.of(
				text("ENDERBAG.1"),
				recipe("INFUSION_CRAFTING", "ender_bag"))));
		research.add(research("VOIDBAG", "void_bag", 2, 2, 1,
				Map.of("pannus", 2, "vacuos", 3, "perditio", 5, "alienis", 3),
				List.of("jaltabex:BAGOFTRICKS", "ELDRITCHMINOR"), map(
				"isConcealed", true,
				"isSecondary", true), 2));
		pages.add(map("key", "jaltabex:VOIDBAG", "pages", List.of(
				text("VOIDBAG.1"),
				recipe("INFUSION_CRAFTING", "void_bag"))));
		// These data classes receive the shared lists and append to them, so their entries follow
		// the ones above in the written files. WallMirrorData gets only the cache and jobs, and
		// AliasData only the two lists.
		WGAccessoryData.add(this, cache, jobs, research, pages);
		WGMagicData.add(this, cache, jobs, research, pages);
		GemData.add(this, cache, jobs, research, pages);
		RoseData.add(this, cache, jobs, research, pages);
		LabelData.add(this, cache, jobs, research, pages);
		PumpData.add(this, cache, jobs, research, pages);
		ExplorationData.add(this, cache, jobs, research, pages);
		BlastData.add(this, cache, jobs, research, pages);
		MetallurgyData.add(this, cache, jobs, research, pages);
		TerraformData.add(this, cache, jobs, research, pages);
		PrimordialData.add(this, cache, jobs, research, pages);
		WallMirrorData.add(this, cache, jobs);
		AliasData.add(research, pages);
		// Must stay after every helper call, since save converts the lists immediately. WITCHGADG
		// matches the category that research() puts on each entry.
		jobs.add(save(cache, "data/jaltabex/research_catalog/main.json", map(
				"format", 1,
				"categories", List.of(map(
						"key", "WITCHGADG",
						"icon", "jaltabex:textures/gui/research/wgicon.png",
						"background", "jaltabex:textures/gui/research/wgresearchback.png",
						"research", research)))));
		jobs.add(save(cache, "data/jaltabex/research_pages/main.json", map(
				"format", 1,
				"entries", pages)));
		// display now holds the entries from every arcane and infusion call plus the hand-written
		// shapeless ones.
		jobs.add(save(cache, "data/jaltabex/research_page_recipes/main.json", map(
				"format", 1,
				"entries", display)));
		// allOf needs an array, so the list is copied into one. The returned future completes when
		// every queued write finishes and fails if any of them fails.
		return CompletableFuture.allOf(jobs.toArray(CompletableFuture[]::new));
	}

	/**
	 * Page text is a translation key, e.g. text("VOIDBAG.1") gives
	 * jaltabex_research_page.VOIDBAG.1.
	 */
	static Object text(String key)
	{
		return map("type", "TEXT", "text", "jaltabex_research_page."+key);
	}

	/**
	 * A page pointing at the display entry keyed jaltabex:id, which arcane, infusion or a
	 * hand-written display.add must have created.
	 */
	static Object recipe(String type, String id)
	{
		return map("type", type, "recipe", map("kind", "reference", "keys", List.of("jaltabex:"+id), "class", "modern"));
	}

	/**
	 * Catalog entry builder. Properties are put after the base fields, so a property with the same
	 * name overrides one of them; the icon is a count-1 jaltabex item.
	 */
	static Map<String,Object> research(String key, String icon, int x, int y, int complexity, Map<String,Integer> aspects, List<String> parents, Map<String,Object> properties, int pages)
	{
		Map<String,Object> data=map(
				"key", "jaltabex:"+key,
				"category", "WITCHGADG",
				"displayColumn", x,
				"displayRow", y,
				"complexity", complexity,
				"aspects", aspects,
				"parents", parents,
				"icon_item", map("item", "jaltabex:"+icon, "count", 1),
				"pageCount", pages);
		data.putAll(properties);
		return data;
	}
}
