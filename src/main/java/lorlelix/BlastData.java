/*
 * Generates the asset and data files for a 27-part furnace multiblock. Part i sits at y * 9 + (z +
 * 1) * 3 + (x + 1), so part 22 is the top centre. It writes 81 block models (27 parts times 3 glow
 * states) and a blockstate that maps each part and glow pair to its model. It also writes the
 * smelting recipes, a research entry with its pages, and a structure display. Each file is written
 * by d.save and its future is added to jobs. The research and pages entries are appended to the
 * caller's lists, and the display goes to d.display.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraftforge.registries.ForgeRegistries;

public class BlastData
{
	public static String texture(int p, String f, int glow)
	{
		// Glow 0 gives "_off", 2 gives "_special", and any other value gives "_on".
		String suffix = glow == 0 ? "_off" : glow == 2 ? "_special" : "_on";
		String name = "";
		switch(p)
		{
		// Bottom parts name only their outward faces and the down face; for example part 1, north,
		// glow 1 gives "jaltabex:blocks/blastfurnace_sidebottom_on". Any face or part without a
		// case keeps the bare base path, and so does part 13.
		case 0: name = f.equals("north") ? "_cornerbottomr" + suffix : f.equals("west") ? "_cornerbottoml" + suffix : f.equals("down") ? "_cornertopl_off" : ""; break;
		case 1: name = f.equals("north") ? "_sidebottom" + suffix : f.equals("down") ? "_bottomt" : ""; break;
		case 2: name = f.equals("north") ? "_cornerbottoml" + suffix : f.equals("east") ? "_cornerbottomr" + suffix : f.equals("down") ? "_cornertopr_off" : ""; break;
		case 3: name = f.equals("west") ? "_sidebottom" + suffix : f.equals("down") ? "_bottoml" : ""; break;
		case 4: name = "_bottom"; break;
		case 5: name = f.equals("east") ? "_sidebottom" + suffix : f.equals("down") ? "_bottomr" : ""; break;
		case 6: name = f.equals("south") ? "_cornerbottoml" + suffix : f.equals("west") ? "_cornerbottomr" + suffix : f.equals("down") ? "_cornerbottoml_off" : ""; break;
		case 7: name = f.equals("south") ? "_sidebottom" + suffix : f.equals("down") ? "_bottomb" : ""; break;
		case 8: name = f.equals("south") ? "_cornerbottomr" + suffix : f.equals("east") ? "_cornerbottoml" + suffix : f.equals("down") ? "_cornerbottomr_off" : ""; break;
		case 9: name = (f.equals("north") ? "_cornertopr" : "_cornertopl") + suffix; break;
		case 10:
		case 12:
		case 14:
		// On the four middle-layer side parts, the face matching the name from
		// BlastFurnace.port(p).m_122433_() gets the side texture. The other faces get "_internal"
		// only at glow 1.
		case 16: name = f.equals(BlastFurnace.port(p).m_122433_()) ? "_sidetop" + suffix : glow == 1 ? "_internal" : ""; break;
		case 11: name = (f.equals("north") ? "_cornertopl" : "_cornertopr") + suffix; break;
		case 15: name = (f.equals("south") ? "_cornertopl" : "_cornertopr") + suffix; break;
		case 17: name = (f.equals("south") ? "_cornertopr" : "_cornertopl") + suffix; break;
		case 22: name = "_lava"; break;
		}
		return "jaltabex:blocks/blastfurnace" + name;
	}
	
	static Object element(int p, int glow, int x, int y, int z, int X, int Y, int Z)
	{
		Map<String, Object> faces = WGData.map();
		for(String face : List.of("up", "down", "north", "south", "west", "east"))
			faces.put(face, WGData.map("texture", "#" + face));
		// Each face names the texture variable "#face", which the map built by textures fills in.
		return WGData.map("from", List.of(x, y, z), "to", List.of(X, Y, Z), "faces", faces);
	}
	
	static Map<String, Object> textures(int p, int glow)
	{
		// The particle texture reuses the north face.
		Map<String, Object> result = WGData.map("particle", texture(p, "north", glow));
		for(String face : List.of("up", "down", "north", "south", "west", "east"))
			result.put(face, texture(p, face, glow));
		return result;
	}
	
	public static void add(WGData d, CachedOutput c, List<CompletableFuture<?>> jobs, List<Object> research, List<Object> pages)
	{	
		Map<String, Object> variants = WGData.map();
		for(int p = 0; p < 27; p++) for(int glow = 0; glow < 3; glow++)
		{
			ArrayList<Object> elements = new ArrayList<>();
			// Parts 0-17 are full cubes, and part 22 is a 14-high block.
			if(p < 18)
			{
				elements.add(element(p, glow, 0, 0, 0, 16, 16, 16));
			}
			else if(p == 22)
			{
				elements.add(element(p, glow, 0, 0, 0, 16, 14, 16));
			}
			else
			{
				// Top layer: a half slab plus a raised rim piece
				int n = p - 18;
				elements.add(element(p, glow, 0, 0, 0, 16, 8, 16));
				// Corner parts get a quarter rim and edge parts a half rim. For p = 18 (n = 0) the
				// rim spans x 8-16 and z 8-16. For p = 19 (n = 1) it spans x 0-16 and z 8-16. For
				// p = 24 (n = 6) it spans x 8-16 and z 0-8.
				elements.add(element(p, glow, n % 3 == 0 ? 8 : 0, 8, n < 3 ? 8 : 0, (n + 1) % 3 == 0 ? 8 : 16, 16, n > 5 ? 8 : 16));
			}
			String id = "blast_furnace/" + p + "_" + glow;
			// The variant key must match the blockstate properties, for example "part=4,glow=2".
			variants.put("part=" + p + ",glow=" + glow, WGData.map("model", "jaltabex:block/" + id));
			jobs.add(d.save(c, "assets/jaltabex/models/block/" + id + ".json", WGData.map("parent", "minecraft:block/block", "textures", textures(p, glow), "elements", elements)));
		}
		
		jobs.add(d.save(c, "assets/jaltabex/blockstates/infernal_blast_furnace.json", WGData.map("variants", variants)));
		
		for(String metal : List.of("iron", "gold", "copper", "tin", "silver", "lead", "cinnabar"))
		{
			// Each cluster gives 3 tagged ingots plus a nugget bonus; cinnabar uses item results
			// instead.
			Object result = metal.equals("cinnabar") ? WGData.map("item", "thaumcraft:quicksilver", "count", 3) : WGData.map("tag", "forge:ingots/" + metal, "count", 3);
			Object bonus = metal.equals("cinnabar") ? WGData.item("thaumcraft:quicksilver_drop") : WGData.map("tag", "forge:nuggets/" + metal);
			jobs.add(d.save(c, "data/jaltabex/recipes/blast/" + metal + ".json", WGData.map("type", "jaltabex:blast_furnace", "ingredient", WGData.map("tag", "forge:clusters/" + metal), "result", result, "bonus", bonus, "duration", 440)));
		}
		for(String metal : List.of("tungsten", "rutile"))
			jobs.add(d.save(c, "data/jaltabex/recipes/blast/special_" + metal + ".json", WGData.map("type", "jaltabex:blast_furnace", "ingredient", WGData.map("tag", "forge:ores/" + metal), "result", WGData.map("tag", "forge:ingots/" + (metal.equals("rutile") ? "titanium" : metal)), "duration", 1200, "special", true)));
		
		jobs.add(d.save(c, "data/jaltabex/recipes/blast/steel_ingot.json", WGData.map("type", "jaltabex:blast_furnace", "ingredient", WGData.map("tag", "forge:ingots/iron"), "result", WGData.map("tag", "forge:ingots/steel"), "duration", 1200)));
		// The fallback gives 9 steel ingots, presumably for when the steel block tag yields
		// nothing.
		jobs.add(d.save(c, "data/jaltabex/recipes/blast/steel_block.json", WGData.map("type", "jaltabex:blast_furnace", "ingredient", WGData.map("tag", "forge:storage_blocks/iron"), "result", WGData.map("tag", "forge:storage_blocks/steel", "fallback_tag", "forge:ingots/steel", "fallback_count", 9), "duration", 1200)));
	
		Map<String, Object> r = WGData.research("INFERNALBLASTFURNACE", "calculator", 4, -7, 2, Map.of("ignis", 2, "metallum", 1, "fabrico", 1, "tenebrae", 1, "vitium", 1), List.of("INFERNALFURNACE"), WGData.map("warp", 3, "isConcealed", true), 4);
		// The icon item set by WGData.research is replaced by a texture icon.
		r.remove("icon_item");
		r.put("icon_resource", "jaltabex:textures/gui/research/icon_blastfurnace.png");
		research.add(r);
		
		pages.add(WGData.map("key", "jaltabex:INFERNALBLASTFURNACE", "pages", List.of(
				WGData.text("INFERNALBLASTFURNACE.1"),
				WGData.text("INFERNALBLASTFURNACE.2"),
				WGData.recipe("COMPOUND_CRAFTING", "infernal_blast_furnace"),
				WGData.text("INFERNALBLASTFURNACE.3"))));
		
		ArrayList<Object> blocks = new ArrayList<>();
		// Layers are listed top first; within a layer x is the outer loop. So y = 2 gives indices
		// 18, 21, 24, 19, and so on. Index 22 shows a lava bucket instead of its block.
		for(int y = 2; y >= 0; y--)
			for(int x = -1; x <= 1; x++)
				for(int z = -1; z <= 1; z++)
				{
					int i = y * 9 + (z + 1) * 3 + (x + 1);
					String block = ForgeRegistries.BLOCKS.getKey(BlastFurnace.original(i).m_60734_()).toString();
					blocks.add(WGData.stack(i == 22 ? "minecraft:lava_bucket" : block));
				}
		
		// The display holds the aspect cost, three literal 3 values, then the block list.
		d.display.add(WGData.map("key", "jaltabex:infernal_blast_furnace", "class", "modern", "data", WGData.map(
			"kind", "compound",
			"structure", WGData.sequence(List.of(
					WGData.map("kind", "aspects", "aspects", WGData.map("ignis", 50, "terra", 50, "perditio", 50)),
					WGData.map("kind", "literal", "value", 3),
					WGData.map("kind", "literal", "value", 3),
					WGData.map("kind", "literal", "value", 3), 
					WGData.sequence(blocks))))));
	}
}
