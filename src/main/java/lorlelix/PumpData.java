/*
 * Generates the JSON data for one block and hands it to the caller's collections. Blockstate,
 * block model, item model and loot table are each written through WGData.save, and the returned
 * futures are added to j. The arcane recipe also goes through d with the same output and future
 * list. The research entry is added to res and its page set to pages.
 */
package lorlelix;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

public class PumpData{

  public static void add(
    WGData d, CachedOutput c, List<CompletableFuture<?>> j, List<Object> res, List<Object> pages
  ){
    // The empty variant key gives the block a single state-independent model.
    j.add(d.save(c, "assets/jaltabex/blockstates/mirror_pump.json", WGData.map(
      "variants", WGData.map("", WGData.map("model", "jaltabex:block/mirror_pump"))
    )));
    // The block model sets only a particle texture; the item model's builtin/entity parent means
    // the item is drawn by code, with the display blocks only placing it per view.
    j.add(d.save(c, "assets/jaltabex/models/block/mirror_pump.json", WGData.map(
      "textures", WGData.map("particle", "thaumcraft:block/metalbase")
    )));
    j.add(d.save(c, "assets/jaltabex/models/item/mirror_pump.json", WGData.map(
      "parent", "builtin/entity", "textures", WGData.map("particle", "thaumcraft:block/metalbase"),
      "display", WGData.map(
        "gui", WGData.map(
          "rotation", List.of(30, 225, 0),
          "scale", List.of(0.625D, 0.625D, 0.625D)
        ),
        "ground", WGData.map(
          "translation", List.of(0, 3, 0),
          "scale", List.of(0.25D, 0.25D, 0.25D)
        ),
        "fixed", WGData.map("scale", List.of(0.5D, 0.5D, 0.5D)),
        "thirdperson_righthand", WGData.map(
          "rotation", List.of(75, 45, 0),
          "translation", List.of(0, 2.5D, 0),
          "scale", List.of(0.375D, 0.375D, 0.375D)
        ),
        "firstperson_righthand", WGData.map(
          "rotation", List.of(0, 45, 0),
          "scale", List.of(0.4D, 0.4D, 0.4D)
        )
      )
    )));
    // One roll of a single item entry, so breaking the block drops exactly one mirror_pump.
    j.add(d.save(c, "data/jaltabex/loot_tables/blocks/mirror_pump.json", WGData.map(
      "type", "minecraft:block",
      "pools", List.of(WGData.map(
        "rolls", 1,
        "entries", List.of(WGData.map("type", "minecraft:item", "name", "jaltabex:mirror_pump"))
      ))
    )));
    // In the shaped pattern, each letter maps to an item in the key and spaces are empty slots:
    // bellows above and below, hopper left, construct centre, tube right.
    d.arcane(c, j, "mirror_pump", "MIRRORPUMP", "jaltabex:mirror_pump", 1,
      Map.of("aer", 10, "aqua", 10, "ordo", 10),
      List.of(" B ", "HCT", " B "),
      WGData.map(
        "B", WGData.item("thaumcraft:bellows"),
        "H", WGData.item("minecraft:hopper"),
        "C", WGData.item("thaumcraft:alchemical_construct"),
        "T", WGData.item("thaumcraft:essentia_tube")
      )
    );
    res.add(WGData.research("MIRRORPUMP", "mirror_pump", 2, -8, 2,
      Map.of("instrumentum", 1, "aqua", 1, "iter", 1, "limus", 1),
      List.of("MIRRORESSENTIA"), WGData.map(), 2));
    // The page set key joins the namespace and MIRRORPUMP, and its recipe page names the same
    // mirror_pump id passed to arcane.
    pages.add(WGData.map("key", "jaltabex:MIRRORPUMP", "pages", List.of(
      WGData.text("MIRRORPUMP.1"),
      WGData.recipe("ARCANE_CRAFTING", "mirror_pump")
    )));
  }

}
