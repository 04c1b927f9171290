/*
 * Generates the Terraformer's asset and data JSON and collects its research entries and guide
 * pages. One add call writes a blockstate, block model, item model and loot table through
 * WGData.save, for the Terraformer and for each focus named in Terraformer.DEFINITIONS. Each
 * save's future goes into the caller's out list. It then registers one infusion recipe for the
 * Terraformer and, for each focus, either an infusion or an arcane recipe. Research and page maps
 * are appended to the caller's lists rather than written here.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

/** Data definitions for the Terraformer and its foci. */
public class TerraformData {
    public static void add(
            WGData data, CachedOutput cache, List<CompletableFuture<?>> out, List<Object> research, List<Object> pages) {
        List<String> ids = new ArrayList<>();
        ids.add("terraformer");
        // Focus ids come from the definition keys, so a key like cold_taiga yields
        // terraform_focus_cold_taiga. The recipes and research below reuse the same prefix.
        Terraformer.DEFINITIONS.keySet().forEach(d -> ids.add("terraform_focus_" + d));
        for (String id : ids) {
            out.add(data.save(cache, "assets/jaltabex/blockstates/" + id + ".json",
                    WGData.map("variants", WGData.map("", WGData.map("model", "jaltabex:block/" + id)))));
            // The block model carries only a particle texture. The visible shape comes from the
            // OBJ drawn by TerraformRenderer, and the item model's builtin/entity parent sends
            // item drawing to a custom renderer as well.
            out.add(data.save(cache, "assets/jaltabex/models/block/" + id + ".json",
                    WGData.map("textures", WGData.map("particle", "thaumcraft:block/metalbase"))));
            out.add(data.save(cache, "assets/jaltabex/models/item/" + id + ".json",
                    WGData.map("parent", "builtin/entity", "textures", WGData.map("particle", "thaumcraft:block/metalbase"),
                            "display", WGData.map("gui", WGData.map("rotation", List.of(30, 225, 0), "scale", List.of(0.625, 0.625, 0.625)),
                                    "ground", WGData.map("translation", List.of(0, 3, 0), "scale", List.of(0.25, 0.25, 0.25)),
                                    "fixed", WGData.map("scale", List.of(0.5, 0.5, 0.5)),
                                    "thirdperson_righthand", WGData.map("rotation", List.of(75, 45, 0), "translation", List.of(0, 2.5, 0), "scale", List.of(0.375, 0.375, 0.375)),
                                    "firstperson_righthand", WGData.map("rotation", List.of(0, 45, 0), "scale", List.of(0.4, 0.4, 0.4))))));
            // Each block drops exactly one of its own item.
            out.add(data.save(cache, "data/jaltabex/loot_tables/blocks/" + id + ".json",
                    WGData.map("type", "minecraft:block", "pools", List.of(WGData.map("rolls", 1, "entries", List.of(WGData.map("type", "minecraft:item", "name", "jaltabex:" + id)))))));
        }

        data.infusion(cache, out, "terraformer", "TERRAFORMER", "jaltabex:terraformer",
                "thaumcraft:alchemical_construct", 3, Map.of("ordo", 16, "permutatio", 8, "terra", 16),
                List.of("thaumcraft:balanced_shard", "minecraft:iron_ingot", "thaumcraft:essentia_tube",
                        "thaumcraft:silverwood_sapling", "thaumcraft:essentia_tube", "minecraft:iron_ingot"));
        for (var entry : Terraformer.DEFINITIONS.entrySet()) {
            String name = entry.getKey();
            // The plains focus shares the Terraformer's research key. Other names lose their
            // underscores and are upper-cased, so cold_taiga becomes TERRAFORMFOCUS_COLDTAIGA.
            String key = name.equals("plains")
                    ? "TERRAFORMER" : "TERRAFORMFOCUS_" + name.replace("_", "").toUpperCase(Locale.ROOT);
            String researchName = "terraform_focus_" + name;
            // Only the taint focus is an infusion, built on a taint crust with vitium and
            // permutatio. Its page below points at INFUSION_CRAFTING to match.
            if (name.equals("taint")) {
                data.infusion(cache, out, researchName, key, "jaltabex:" + researchName,
                        "thaumcraft:taint_crust", 3, Map.of("vitium", 32, "permutatio", 8),
                        List.of("thaumcraft:balanced_shard", "minecraft:iron_ingot", "minecraft:iron_ingot",
                                "thaumcraft:essentia_tube", "minecraft:iron_ingot", "minecraft:iron_ingot"));
            } else {
                // Any name without its own case, hell included, costs ignis and perditio.
                Map<String, Integer> cost = switch (name) {
                    case "plains" -> Map.of("terra", 10);
                    case "cold_taiga" -> Map.of("aqua", 10, "ordo", 10);
                    case "desert" -> Map.of("ignis", 10, "terra", 10);
                    case "jungle", "mushroom" -> Map.of("aqua", 10, "terra", 10);
                    default -> Map.of("ignis", 10, "perditio", 10);
                };
                // The grid puts the shard top centre, iron ingots beside the focus's displayed
                // block and in both bottom corners, and an essentia tube bottom centre.
                data.arcane(cache, out, researchName, key, "jaltabex:" + researchName, 1, cost,
                        List.of(" S ", "IBI", "ITI"),
                        WGData.map("S", WGData.item("thaumcraft:balanced_shard"),
                                "I", WGData.map("tag", "forge:ingots/iron"),
                                "B", WGData.item(entry.getValue().display()),
                                "T", WGData.item("thaumcraft:essentia_tube")));
            }
            // Plains gets no research or page of its own; its recipe is the second half of the
            // Terraformer page written below.
            if (name.equals("plains")) continue;
            // Grid position of the focus research; for example, desert lands at (5, -8) and cold
            // taiga at (6, -9).
            int x = switch (name) { case "desert" -> 5; case "cold_taiga" -> 6; case "jungle" -> 7; case "hell" -> 8; default -> 9; };
            int y = switch (name) { case "desert" -> -8; case "mushroom" -> -8; case "taint" -> -7; default -> -9; };
            Map<String, Integer> aspects = switch (name) {
                case "hell" -> Map.of("tenebrae", 8, "ignis", 4, "permutatio", 2, "potentia", 1);
                case "jungle" -> Map.of("arbor", 8, "herba", 4, "permutatio", 2, "potentia", 1);
                case "mushroom" -> Map.of("herba", 8, "terra", 4, "permutatio", 2, "potentia", 1);
                case "desert" -> Map.of("ignis", 4, "perditio", 8, "permutatio", 2, "potentia", 1);
                case "cold_taiga" -> Map.of("gelum", 8, "ordo", 4, "permutatio", 2, "potentia", 1);
                default -> Map.of("vitium", 8, "praecantatio", 4, "permutatio", 2, "potentia", 1);
            };
            // Warp is put into this map afterwards, so WGData.map has to return a mutable map
            // here.
            Map<String, Object> meta = WGData.map("isSecondary", true);
            if (name.equals("hell")) meta.put("warp", 2);
            if (name.equals("taint")) meta.put("warp", 3);
            // Taint research also requires BOTTLETAINT; every other focus depends only on the
            // Terraformer.
            research.add(WGData.research(key, researchName, x, y, 2, aspects,
                    name.equals("taint") ? List.of("jaltabex:TERRAFORMER", "BOTTLETAINT") : List.of("jaltabex:TERRAFORMER"), meta, 2));
            pages.add(WGData.map("key", "jaltabex:" + key, "pages",
                    List.of(WGData.text(key + ".1"), WGData.recipe(name.equals("taint") ? "INFUSION_CRAFTING" : "ARCANE_CRAFTING", researchName))));
        }
        // The Terraformer's own entry is appended after all focus entries, sits at (6, -7) and
        // depends on CENTRIFUGE.
        research.add(WGData.research("TERRAFORMER", "terraformer", 6, -7, 2, Map.of("terra", 2, "permutatio", 1, "potentia", 1, "ordo", 1, "perditio", 1),
                List.of("CENTRIFUGE"), WGData.map(), 4));
        pages.add(WGData.map("key", "jaltabex:TERRAFORMER", "pages",
                List.of(WGData.text("TERRAFORMER.1"), WGData.recipe("INFUSION_CRAFTING", "terraformer"),
                        WGData.text("TERRAFORMER.2"), WGData.recipe("ARCANE_CRAFTING", "terraform_focus_plains"))));
    }
}
