/*
 * Builds a Forge server config spec once, when the class loads, by letting RevivalConfig define
 * its entries on a shared builder. register() then hands that spec to Forge under a fixed TOML
 * file name.
 */
package lorlelix;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import tc4revival.config.TCConfig;

import thaumcraft.api.config.RevivalConfig;

public final class RevivalFeatures {
   public static final RevivalConfig CONFIG;
   public static final ForgeConfigSpec SPEC;

   public static void register() {
      ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SPEC, "jaltabex-revival-server.toml");
   }

   private RevivalFeatures() {
   }

   static {
      ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
      // The lambda reads the revival profile only when it is called, not while entries are
      // defined.
      CONFIG = new RevivalConfig(builder, true, () -> {
         return TCConfig.SERVER.revival.profile();
      });
      // The spec is built only after RevivalConfig has added its entries, so they are included.
      SPEC = builder.build();
      CONFIG.bind(SPEC);
   }
}
