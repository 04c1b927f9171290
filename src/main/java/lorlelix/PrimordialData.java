/*
 * Generates the JSON assets and data for the primordial gear: item, block and blockstate models, a
 * loot table, tags, crafting and infusion recipes, item aspects, research entries and their pages.
 * Each file write goes through the WGData instance, and every future it returns is appended to the
 * caller's jobs list. Research entries and page maps are appended to the caller's research and
 * pages lists, not written here. Four core fortress helmet upgrade recipes are read from the
 * classpath, retargeted at the primordial helmet and saved under this namespace.
 */
package lorlelix;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

import tc4revival.content.InfusionRecipe;

/**
 * Primordial data generation: item and block models, loot table, tags, crafting and infusion recipes,
 * item aspects and research entries with their pages.
 */
public class PrimordialData {
	/**
	 * Builds an insertion-ordered, mutable map from alternating name and amount arguments, so
	 * aspects("aer", 16, "ignis", 8) gives {aer=16, ignis=8}. An odd argument count throws
	 * ArrayIndexOutOfBoundsException, and a repeated name keeps its first position but takes the
	 * last amount.
	 */
	static Map<String, Integer> aspects(Object... pairs) {
		LinkedHashMap<String, Integer> out = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) out.put((String) pairs[i], (Integer) pairs[i + 1]);
		return out;
	}

	/**
	 * Writes everything in one pass and returns nothing. Page maps key each research entry as
	 * "jaltabex:" plus the id passed to WGData.research.
	 */
	public static void add(WGData d, CachedOutput cache, List<CompletableFuture<?>> jobs, List<Object> research, List<Object> pages) {
		// Item models: tools use handheld with an overlay layer.
		for (String kind : List.of("sword", "hammer", "axe")) {
			// The texture names omit the underscore used in the model name, so sword gives layer0
			// jaltabex:items/primordialsword and layer1 jaltabex:items/primordialsword_overlay.
			jobs.add(d.save(cache, "assets/jaltabex/models/item/primordial_" + kind + ".json", WGData.map(
					"parent", "minecraft:item/handheld", "textures", WGData.map(
							"layer0", "jaltabex:items/primordial" + kind,
							"layer1", "jaltabex:items/primordial" + kind + "_overlay"))));
		}
		// Post-increment numbers the armor overlays in list order: helmet gets primordialarmor0
		// and boots primordialarmor3, and all four share the rune texture as layer0.
		int slot = 0;
		for (String kind : List.of("helmet", "chestplate", "leggings", "boots")) {
			jobs.add(d.save(cache, "assets/jaltabex/models/item/primordial_" + kind + ".json", WGData.map(
					"parent", "minecraft:item/generated", "textures", WGData.map(
							"layer0", "jaltabex:items/primordialarmorrune",
							"layer1", "jaltabex:items/primordialarmor" + (slot++)))));
		}
		// The builtin/entity parent leaves drawing to an item renderer rather than texture layers,
		// so only a particle texture is given.
		jobs.add(d.save(cache, "assets/jaltabex/models/item/primordial_glove.json", WGData.map(
				"parent", "builtin/entity", "textures", WGData.map("particle", "jaltabex:items/researchicon"))));
		jobs.add(d.save(cache, "assets/jaltabex/models/item/powerless_pearl.json", WGData.map(
				"parent", "minecraft:item/generated", "textures", WGData.map("layer0", "jaltabex:items/mat_powerlesspearl"))));
		jobs.add(d.save(cache, "assets/jaltabex/models/block/void_metal_block.json", WGData.map(
				"parent", "minecraft:block/cube_all", "textures", WGData.map("all", "jaltabex:blocks/voidmetalblock"))));
		// The item model only inherits the block model, so both show the same texture.
		jobs.add(d.save(cache, "assets/jaltabex/models/item/void_metal_block.json", WGData.map(
				"parent", "jaltabex:block/void_metal_block")));
		// The empty-string variant key matches a block with no state properties.
		jobs.add(d.save(cache, "assets/jaltabex/blockstates/void_metal_block.json", WGData.map(
				"variants", WGData.map("", WGData.map("model", "jaltabex:block/void_metal_block")))));
		// One roll of a single entry, so breaking the block drops one void metal block.
		jobs.add(d.save(cache, "data/jaltabex/loot_tables/blocks/void_metal_block.json", WGData.map(
				"type", "minecraft:block", "pools", List.of(WGData.map("rolls", 1, "entries", List.of(
						WGData.map("type", "minecraft:item", "name", "jaltabex:void_metal_block")))))));

		// The void metal block counts as a beacon base and as the Forge void storage block.
		jobs.add(d.save(cache, "data/minecraft/tags/blocks/beacon_base_blocks.json", WGData.map(
				"replace", false, "values", List.of("jaltabex:void_metal_block"))));
		// The unpack recipe below consumes this tag rather than the block, so any block added to
		// it also unpacks into nine void ingots.
		jobs.add(d.save(cache, "data/forge/tags/items/storage_blocks/void.json", WGData.map(
				"replace", false, "values", List.of("jaltabex:void_metal_block"))));
		// Nine void ingots from the forge:ingots/void tag fill the 3x3 grid, the reverse of the
		// unpack recipe.
		jobs.add(d.save(cache, "data/jaltabex/recipes/void_metal_block.json", WGData.map(
				"type", "minecraft:crafting_shaped", "pattern", List.of("vvv", "vvv", "vvv"),
				"key", WGData.map("v", WGData.map("tag", "forge:ingots/void")),
				"result", WGData.item("jaltabex:void_metal_block"))));
		jobs.add(d.save(cache, "data/jaltabex/recipes/void_metal_unpack.json", WGData.map(
				"type", "minecraft:crafting_shapeless", "ingredients", List.of(WGData.map("tag", "forge:storage_blocks/void")),
				"result", WGData.map("item", "thaumcraft:void_ingot", "count", 9))));
		// Aspects of the powerless pearl.
		jobs.add(d.save(cache, "data/jaltabex/item_aspects/primordial.json", WGData.map("format", 1, "entries", List.of(
				WGData.map("items", List.of("jaltabex:powerless_pearl"), "aspects", List.of(
						WGData.map("aspect", "vitreus", "amount", 4),
						WGData.map("aspect", "vacuos", "amount", 4)))))));

		// Infusion recipes.
		d.infusion(cache, jobs, "empower_pearl", "EMPOWERPEARL", "thaumcraft:primordial_pearl",
				"jaltabex:powerless_pearl", 3,
				aspects("aer", 16, "ignis", 16, "terra", 16, "aqua", 16, "ordo", 16, "perditio", 16),
				List.of("thaumcraft:air_shard", "thaumcraft:fire_shard", "thaumcraft:earth_shard",
						"thaumcraft:water_shard", "thaumcraft:order_shard", "thaumcraft:entropy_shard"));
		// The second string is the research key, matching the PRIMORDIALGLOVE entry added below.
		d.infusion(cache, jobs, "primordial_glove", "PRIMORDIALGLOVE", "jaltabex:primordial_glove",
				"thaumcraft:node_converter", 6,
				aspects("praecantatio", 32, "vitreus", 16, "instrumentum", 8, "aer", 8, "ignis", 8,
						"terra", 8, "aqua", 8, "ordo", 8, "perditio", 8),
				List.of("jaltabex:cloth_bewitched", "thaumcraft:void_seed", "thaumcraft:void_ingot",
						"thaumcraft:primordial_pearl", "thaumcraft:void_ingot", "thaumcraft:void_seed"));
		// All three weapons share the PRIMORDIALWEAPONRY key and the void metal block as centre
		// item.
		for (String kind : List.of("sword", "hammer", "axe")) {
			// The sword costs 64 telum, while hammer and axe cost 32 telum plus 32 instrumentum.
			// The put on the mutable map appends instrumentum after perditio.
			Map<String, Integer> fee = aspects("praecantatio", 64, "metallum", 128,
					"telum", kind.equals("sword") ? 64 : 32,
					"aer", 32, "ignis", 32, "terra", 32, "aqua", 32, "ordo", 32, "perditio", 32);
			if (!kind.equals("sword")) fee.put("instrumentum", 32);
			// The hammer is built from the void pickaxe. The last component is the axe itself only
			// for the axe, so the hammer needs both void_pickaxe and void_sword, and the sword
			// needs void_sword twice.
			String tool = "thaumcraft:void_" + (kind.equals("hammer") ? "pickaxe" : kind);
			d.infusion(cache, jobs, "primordial_" + kind, "PRIMORDIALWEAPONRY", "jaltabex:primordial_" + kind,
					"jaltabex:void_metal_block", 10, fee, List.of(
							"thaumcraft:wisp_essence", tool, "thaumcraft:wisp_essence",
							"thaumcraft:primordial_pearl", "thaumcraft:wisp_essence", "thaumcraft:primal_charm",
							"thaumcraft:wand_rod_greatwood", "thaumcraft:primal_charm", "thaumcraft:wisp_essence",
							"thaumcraft:primordial_pearl", "thaumcraft:wisp_essence",
							kind.equals("axe") ? tool : "thaumcraft:void_sword"));
		}
		for (String kind : List.of("helmet", "chestplate", "leggings", "boots")) {
			// Boots upgrade the traveller boots, while the other three pieces upgrade the matching
			// fortress piece, e.g. thaumcraft:fortress_chestplate.
			String base = kind.equals("boots") ? "thaumcraft:traveller_boots" : "thaumcraft:fortress_" + kind;
			d.infusion(cache, jobs, "primordial_" + kind, "PRIMORDIALARMOR", "jaltabex:primordial_" + kind,
					"jaltabex:void_metal_block", 10, aspects("praecantatio", 64, "metallum", 128,
							"tutamen", 32, "aer", 32, "ignis", 32, "terra", 32, "aqua", 32, "ordo", 32, "perditio", 32),
					List.of("thaumcraft:primordial_pearl", "thaumcraft:wisp_essence", "thaumcraft:primal_charm",
							"thaumcraft:wisp_essence", "thaumcraft:primordial_pearl", "thaumcraft:void_ingot",
							base, "thaumcraft:void_ingot", "thaumcraft:primordial_pearl",
							"thaumcraft:wisp_essence", "thaumcraft:primal_charm", "thaumcraft:wisp_essence"));
		}

		// One point of each of eight aspects, used only for the gear set entry.
		Map<String, Integer> all = aspects("praecantatio", 1, "potentia", 1, "aer", 1, "ignis", 1,
				"aqua", 1, "terra", 1, "ordo", 1, "perditio", 1);
		Map<String, Object> gear = WGData.research("PRIMORDIALGEARSET", "primordial_glove", -2, 3, 3,
				all, List.of("VOIDMETAL", "PRIMPEARL"), WGData.map(), 2);
		// The map from WGData.research has an icon_item entry; swapping it for icon_resource gives
		// this entry a texture icon instead of an item.
		gear.remove("icon_item");
		gear.put("icon_resource", "jaltabex:textures/gui/research/icon_primordialgear.png");
		research.add(gear);
		// Two text pages and no recipe page, since the gear set entry has no recipe of its own.
		pages.add(WGData.map("key", "jaltabex:PRIMORDIALGEARSET", "pages",
				List.of(WGData.text("PRIMORDIALGEARSET.1"), WGData.text("PRIMORDIALGEARSET.2"))));

		// The extra flags mark the entry secondary and hidden, and the item trigger fires on
		// picking up one powerless pearl.
		research.add(WGData.research("EMPOWERPEARL", "powerless_pearl", -3, 5, 1,
				aspects("praecantatio", 8, "vitreus", 4, "vacuos", 4, "potentia", 4),
				List.of("PRIMPEARL"), WGData.map("isSecondary", true, "isHidden", true, "itemTriggers",
						List.of(WGData.map("item", "jaltabex:powerless_pearl", "count", 1))), 2));
		// The recipe page names empower_pearl, the id of the first infusion recipe.
		pages.add(WGData.map("key", "jaltabex:EMPOWERPEARL", "pages",
				List.of(WGData.text("EMPOWERPEARL.1"), WGData.recipe("INFUSION_CRAFTING", "empower_pearl"))));

		// Parents without a namespace are passed bare, while this mod's gear set is referenced
		// with the jaltabex: prefix.
		research.add(WGData.research("PRIMORDIALGLOVE", "primordial_glove", 2, 0, 2,
				aspects("vitreus", 1, "praecantatio", 1, "instrumentum", 1, "aer", 1, "ignis", 1,
						"terra", 1, "aqua", 1, "ordo", 1, "perditio", 1), List.of("VOIDMETAL",
						"jaltabex:PRIMORDIALGEARSET", "PRIMPEARL"),
				WGData.map("isConcealed", true), 3));
		pages.add(WGData.map("key", "jaltabex:PRIMORDIALGLOVE", "pages",
				List.of(WGData.text("PRIMORDIALGLOVE.1"), WGData.recipe("INFUSION_CRAFTING", "primordial_glove"),
						WGData.text("PRIMORDIALGLOVE.2"))));

		// Same icon swap as the gear set; the pages list all three weapon recipes by the ids built
		// in the weapon loop.
		Map<String, Object> weapons = WGData.research("PRIMORDIALWEAPONRY", "primordial_sword", -4, 2, 3,
				aspects("praecantatio", 2, "telum", 1, "instrumentum", 1, "aer", 1, "ignis", 1,
						"terra", 1, "aqua", 1, "ordo", 1, "perditio", 1),
				List.of("jaltabex:PRIMORDIALGEARSET"), WGData.map("isConcealed", true), 6);
		weapons.remove("icon_item");
		weapons.put("icon_resource", "jaltabex:textures/gui/research/icon_primordialweaponry.png");
		research.add(weapons);
		pages.add(WGData.map("key", "jaltabex:PRIMORDIALWEAPONRY", "pages",
				List.of(WGData.text("PRIMORDIALWEAPONRY.1"), WGData.text("PRIMORDIALWEAPONRY.2"),
						WGData.text("PRIMORDIALWEAPONRY.3"), WGData.recipe("INFUSION_CRAFTING", "primordial_sword"),
						WGData.recipe("INFUSION_CRAFTING", "primordial_hammer"),
						WGData.recipe("INFUSION_CRAFTING", "primordial_axe"))));

		// Requires both the gear set and the ARMORFORTRESS entry.
		Map<String, Object> armor = WGData.research("PRIMORDIALARMOR", "primordial_helmet", -1, 5, 3,
				aspects("praecantatio", 1, "tutamen", 1, "aer", 1, "ignis", 1, "terra", 1,
						"aqua", 1, "ordo", 1, "perditio", 1),
				List.of("jaltabex:PRIMORDIALGEARSET", "ARMORFORTRESS"), WGData.map("isConcealed", true), 6);
		armor.remove("icon_item");
		armor.put("icon_resource", "jaltabex:textures/gui/research/icon_primordialarmor.png");
		research.add(armor);
		// The four recipe pages use the ids built in the armor loop.
		pages.add(WGData.map("key", "jaltabex:PRIMORDIALARMOR", "pages",
				List.of(WGData.text("PRIMORDIALARMOR.1"), WGData.text("PRIMORDIALARMOR.2"),
						WGData.recipe("INFUSION_CRAFTING", "primordial_helmet"),
						WGData.recipe("INFUSION_CRAFTING", "primordial_chestplate"),
						WGData.recipe("INFUSION_CRAFTING", "primordial_leggings"),
						WGData.recipe("INFUSION_CRAFTING", "primordial_boots"))));

		// Core Thaumcraft fortress helmet upgrades, re-centred on the primordial helmet; ink sac
		// components become the black dye tag.
		for (String suffix : List.of("goggles", "mask_grinning", "mask_angry", "mask_sipping")) {
			// Each suffix names a core recipe read from the jar holding InfusionRecipe.
			// Try-with-resources closes the stream even when parsing or rewriting throws.
			try (InputStream in = InfusionRecipe.class.getResourceAsStream("/data/thaumcraft/recipes/infusion/fortress_"
					+ suffix + ".json")) {
				// A missing resource stops generation with the suffix in the message instead of
				// failing later on a null stream.
				if (in == null) throw new IllegalStateException("Missing core fortress upgrade " + suffix);
				JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				// Assumes center.ingredient is an object; if either is missing, the chained call
				// fails.
				json.getAsJsonObject("center").getAsJsonObject("ingredient").addProperty("item", "jaltabex:primordial_helmet");
				json.remove("legacy_order");
				for (JsonElement component : json.getAsJsonArray("components")) {
					JsonObject ingredient = component.getAsJsonObject().getAsJsonObject("ingredient");
					// Checking has("item") first skips tag ingredients, which have no item to
					// read.
					if (ingredient.has("item") && ingredient.get("item").getAsString().equals("minecraft:ink_sac")) {
						ingredient.remove("item");
						ingredient.addProperty("tag", "forge:dyes/black");
						// Each replaced component gets exact set to true and damage -1 alongside
						// the new tag.
						component.getAsJsonObject().addProperty("exact", true);
						component.getAsJsonObject().addProperty("damage", -1);
					}
				}
				// The edited tree is saved under a new name, so fortress_goggles becomes jaltabex
				// recipe primordial_goggles.
				jobs.add(d.save(cache, "data/jaltabex/recipes/primordial_" + suffix + ".json", json));
			} catch (IOException e) {
				// Read failures are rethrown unchecked, since add declares no checked exceptions.
				throw new IllegalStateException(e);
			}
		}
	}
}
