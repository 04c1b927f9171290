/*
 * Emits, during data generation, the asset and data JSON for the crystal capsule, infused gem,
 * cutting tools and cutting table, along with matching display entries, research entries and pedia
 * pages. Every data.save result is collected into saves, display entries go into data.display, and
 * research and pedia entries are appended to the lists passed in. Recipe facts appear twice, once
 * in the recipe file and once in the display entry, so the two copies have to be kept in step by
 * hand. The GEMCUTTING page list is built across the method and added to pedia only after the
 * enchantment loop has appended its pages.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

/** Gem cutting data and infused gem models. */
public class GemData {
    public static void add(WGData data, CachedOutput cache, List<CompletableFuture<?>> saves, List<Object> research, List<Object> pedia) {
        // Display transforms for the gui, ground, fixed and right-hand views; only the
        // cutting_table item model uses them, since that model's parent is builtin/entity and has
        // no geometry of its own.
        Object model3d = WGData.map("gui", WGData.map("rotation", List.of(30, 225, 0), "scale", List.of(0.625, 0.625, 0.625)),
            "ground", WGData.map("translation", List.of(0, 3, 0), "scale", List.of(0.25, 0.25, 0.25)),
            "fixed", WGData.map("scale", List.of(0.5, 0.5, 0.5)),
            "thirdperson_righthand", WGData.map("rotation", List.of(75, 45, 0), "translation", List.of(0, 2.5, 0), "scale", List.of(0.375, 0.375, 0.375)),
            "firstperson_righthand", WGData.map("rotation", List.of(0, 45, 0), "scale", List.of(0.4, 0.4, 0.4)));
        saves.add(data.save(cache, "assets/jaltabex/blockstates/temporary_light.json", WGData.map("variants", WGData.map("", WGData.map("model", "jaltabex:block/temporary_light")))));
        // The temporary_light block model carries only a particle texture, with no elements.
        saves.add(data.save(cache, "assets/jaltabex/models/block/temporary_light.json", WGData.map("textures", WGData.map("particle", "minecraft:block/glass"))));
        // The crystal capsule item model uses Forge's fluid_container loader with base, fluid-mask
        // and cover textures; the fluid defaults to minecraft:empty.
        saves.add(data.save(cache, "assets/jaltabex/models/item/crystal_capsule.json", WGData.map("parent", "forge:item/default", "loader", "forge:fluid_container", "fluid", "minecraft:empty", "flip_gas", false, "cover_is_mask", false, "apply_fluid_luminosity", false, "textures", WGData.map("base", "jaltabex:items/crystalcapsule", "fluid", "jaltabex:items/crystalcapsule_mask", "cover", "jaltabex:items/crystalcapsule_overlay"))));
        saves.add(data.save(cache, "data/jaltabex/recipes/crystal_capsule.json", WGData.map("type", "thaumcraft:crucible", "research", "jaltabex:CRYSTALCAPSULE", "catalyst", WGData.item("minecraft:bucket"), "aspects", WGData.map("vacuos", 2, "vitreus", 4), "result", WGData.item("jaltabex:crystal_capsule"))));
        // The display entry repeats the crucible recipe above (bucket catalyst, vacuos 2, vitreus
        // 4), so a change to either must be copied to the other.
        data.display.add(WGData.map("key", "jaltabex:crystal_capsule", "class", "modern", "data", WGData.map("kind", "crucible", "research", "jaltabex:CRYSTALCAPSULE", "catalyst", WGData.stack("minecraft:bucket"), "output", WGData.stack("jaltabex:crystal_capsule"), "aspects", WGData.map("vacuos", 2, "vitreus", 4))));
        // The list names jaltabex:GEMCUTTING, the research that this method adds further down.
        research.add(WGData.research("CRYSTALCAPSULE", "crystal_capsule", 2, -2, 2, Map.of("vitreus", 3, "ordo", 2, "vacuos", 4), List.of("jaltabex:GEMCUTTING"), WGData.map("isSecondary", true), 2));
        pedia.add(WGData.map("key", "jaltabex:CRYSTALCAPSULE", "pages", List.of(WGData.text("CRYSTALCAPSULE.1"), WGData.recipe("CRUCIBLE_CRAFTING", "crystal_capsule"))));
        // The base model shows the point texture; the override switches to the oval model once the
        // jaltabex:gem_cut predicate reaches 1.
        saves.add(data.save(cache, "assets/jaltabex/models/item/infused_gem.json", WGData.map("parent", "minecraft:item/generated", "textures", WGData.map("layer0", "jaltabex:items/infusedgem_point"), "overrides", List.of(WGData.map("predicate", WGData.map("jaltabex:gem_cut", 1), "model", "jaltabex:item/infused_gem_oval")))));
        saves.add(data.save(cache, "assets/jaltabex/models/item/infused_gem_oval.json", WGData.map("parent", "minecraft:item/generated", "textures", WGData.map("layer0", "jaltabex:items/infusedgem_oval"))));
        saves.add(data.save(cache, "assets/jaltabex/models/item/cutting_tools.json", WGData.map("parent", "minecraft:item/generated", "textures", WGData.map("layer0", "jaltabex:items/mat_cuttingtools"))));
        saves.add(data.save(cache, "assets/jaltabex/blockstates/cutting_table.json", WGData.map("variants", WGData.map("", WGData.map("model", "jaltabex:block/cutting_table")))));
        saves.add(data.save(cache, "assets/jaltabex/models/block/cutting_table.json", WGData.map("textures", WGData.map("particle", "minecraft:block/oak_planks"))));
        saves.add(data.save(cache, "assets/jaltabex/models/item/cutting_table.json", WGData.map("parent", "builtin/entity", "textures", WGData.map("particle", "minecraft:block/oak_planks"), "display", model3d)));
        saves.add(data.save(cache, "data/jaltabex/loot_tables/blocks/cutting_table.json", WGData.map("type", "minecraft:block", "pools", List.of(WGData.map("rolls", 1, "entries", List.of(WGData.map("type", "minecraft:item", "name", "jaltabex:cutting_table")))))));
        // The recipe accepts tags for quartz, iron and wooden rods, while the display entry below
        // lists one concrete stack for each.
        saves.add(data.save(cache, "data/jaltabex/recipes/cutting_tools.json", WGData.map("type", "minecraft:crafting_shaped", "pattern", List.of("QFI", "SSS"), "key", WGData.map("Q", WGData.map("tag", "forge:gems/quartz"), "F", WGData.item("minecraft:flint"), "I", WGData.map("tag", "forge:ingots/iron"), "S", WGData.map("tag", "forge:rods/wooden")), "result", WGData.item("jaltabex:cutting_tools"))));
        // The six stacks follow the 3-by-2 pattern row by row: quartz, flint, iron ingot in "QFI",
        // then three sticks for "SSS".
        data.display.add(WGData.map("key", "jaltabex:cutting_tools", "class", "modern", "data", WGData.map("kind", "crafting_shaped", "width", 3, "height", 2, "output", WGData.stack("jaltabex:cutting_tools"), "ingredients", WGData.sequence(List.of(WGData.stack("minecraft:quartz"), WGData.stack("minecraft:flint"), WGData.stack("minecraft:iron_ingot"), WGData.stack("minecraft:stick"), WGData.stack("minecraft:stick"), WGData.stack("minecraft:stick"))))));
        // The compound structure lists an empty aspect map, the literals 1, 2 and 1, then the
        // cutting tools and the Thaumcraft table stacks.
        data.display.add(WGData.map("key", "jaltabex:cutting_table", "class", "modern", "data", WGData.map("kind", "compound", "structure", WGData.sequence(List.of(WGData.map("kind", "aspects", "aspects", WGData.map()), WGData.map("kind", "literal", "value", 1), WGData.map("kind", "literal", "value", 2), WGData.map("kind", "literal", "value", 1), WGData.sequence(List.of(WGData.stack("jaltabex:cutting_tools"), WGData.stack("thaumcraft:table"))))))));
        research.add(WGData.research("GEMCUTTING", "cutting_table", 1, -2, 2, Map.of("vitreus", 1, "ordo", 1, "praecantatio", 1, "fabrico", 1), List.of(), WGData.map(), 11));
        // Pages run in order: intro text, the crafting recipe, the compound recipe, texts 2 to 7,
        // then one page for each enchantment recipe.
        List<Object> pages = new ArrayList<>();
        pages.add(WGData.text("GEMCUTTING.1"));
        pages.add(WGData.recipe("NORMAL_CRAFTING", "cutting_tools"));
        pages.add(WGData.recipe("COMPOUND_CRAFTING", "cutting_table"));
        // Bounds are inclusive, adding six pages, GEMCUTTING.2 through GEMCUTTING.7.
        for (int i = 2; i <= 7; i++) pages.add(WGData.text("GEMCUTTING." + i));
        for (String type : List.of("gemstone_potency", "gemstone_brittle")) {
            // Potency pairs potentia with an amethyst shard, and brittleness pairs perditio with
            // flint; every other value shared by the two recipes stays the same.
            String primal = type.equals("gemstone_potency") ? "potentia" : "perditio", catalyst = type.equals("gemstone_potency") ? "minecraft:amethyst_shard" : "minecraft:flint";
            // Each infusion recipe costs 16 each of praecantatio, vitreus and the chosen primal,
            // with a diamond, the catalyst and salis mundus as components.
            saves.add(data.save(cache, "data/jaltabex/recipes/enchant_" + type + ".json", WGData.map("type", "thaumcraft:infusion", "research", "jaltabex:GEMCUTTING", "enchantment", "jaltabex:" + type, "instability", 4, "base_xp", 5, "aspects", WGData.map("praecantatio", 16, "vitreus", 16, primal, 16), "components", List.of(WGData.map("ingredient", WGData.item("minecraft:diamond")), WGData.map("ingredient", WGData.item(catalyst)), WGData.map("ingredient", WGData.item("thaumcraft:salis_mundus"))))));
            pages.add(WGData.recipe("INFUSION_ENCHANTMENT", "enchant_" + type));
        }
        // Added after the loop so the page list already holds both enchantment recipe pages.
        pedia.add(WGData.map("key", "jaltabex:GEMCUTTING", "pages", pages));
    }
}
