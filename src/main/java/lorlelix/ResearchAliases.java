/*
 * Defines a fixed table of research entries and two string helpers that add and strip a namespace
 * marker on research keys. key marks an original name. translation maps a marked language key back
 * to the unmarked one, so existing text is reused.
 */
package lorlelix;

import java.util.List;

public class ResearchAliases {
   /**
    * In every entry, exactly one of item or texture is set, to give the icon. Only ELDRITCHMINOR
    * and PRIMPEARL have special set to true.
    */
   public static final List<ResearchAliases.Alias> ALL = List.of(new ResearchAliases.Alias("ENCHFABRIC", 10, 1, "thaumcraft:enchanted_fabric", null, false), new ResearchAliases.Alias("ARCANESTONE", -3, -5, "thaumcraft:arcane_stone", null, false), new ResearchAliases.Alias("BATHSALTS", -1, -3, "thaumcraft:bath_salts", null, false), new ResearchAliases.Alias("JARLABEL", 4, -1, "thaumcraft:essentia_jar", null, false), new ResearchAliases.Alias("MIRRORESSENTIA", 1, -7, "thaumcraft:essentia_mirror", null, false), new ResearchAliases.Alias("ALCHEMICALMANUFACTURE", -4, -4, null, "thaumcraft:textures/misc/r_alchman.png", false), new ResearchAliases.Alias("PUREIRON", -5, -2, "thaumcraft:iron_cluster", null, false), new ResearchAliases.Alias("TRANSIRON", -4, -2, "minecraft:iron_nugget", null, false), new ResearchAliases.Alias("INFERNALFURNACE", 3, -5, null, "thaumcraft:textures/misc/r_infernalfurnace.png", false), new ResearchAliases.Alias("CENTRIFUGE", 5, -5, "thaumcraft:alchemy_centrifuge", null, false), new ResearchAliases.Alias("INFUSIONENCHANTMENT", -8, 1, null, "thaumcraft:textures/misc/r_enchant.png", false), new ResearchAliases.Alias("ELDRITCHMINOR", 1, 3, null, "thaumcraft:textures/misc/r_eldritchminor.png", true), new ResearchAliases.Alias("PRIMPEARL", 0, 1, "thaumcraft:primordial_pearl", null, true));

   /**
    * Example: key("PUREIRON") gives "jaltabex:WGFAKEPUREIRON".
    */
   public static String key(String original) {
      return "jaltabex:WGFAKE" + original;
   }

   /**
    * Example: "tc.research_text.jaltabex:WGFAKEBATHSALTS" gives "tc.research_text.BATHSALTS". Keys
    * with neither prefix are returned unchanged.
    */
   public static String translation(String key) {
      String[] prefixes = new String[]{"tc.research_name.", "tc.research_text."};

      for(int i = 0; i < prefixes.length; ++i) {
         String prefix = prefixes[i];
         String marker = prefix + "jaltabex:WGFAKE";
         if (key.startsWith(marker)) {
            return prefix + key.substring(marker.length());
         }
      }

      return key;
   }

   /**
    * x and y are grid positions. Negative values are used.
    */
   public static record Alias(String original, int x, int y, String item, String texture, boolean special) {
   }
}
