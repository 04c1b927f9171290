// Stand-in for Forge's ModList: a mod counts as loaded when its stand-in (or real) package is on the class path.
package net.minecraftforge.fml;

import java.util.Map;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	private static final Map<String, String> PACKAGES = Map.of("minecraft", "net/minecraft", "forge", "net/minecraftforge",
			"jaltabex", "lorlelix", "botania", "vazkii/botania", "cb_multipart", "codechicken/multipart", "jei", "mezz/jei",
			"curios", "top/theillusivec4/curios", "tconstruct", "slimeknights/tconstruct");
	public static ModList get() { return INSTANCE; }
	/**
	 * Unmapped ids are looked up as paths.
	 */
	public boolean isLoaded(String modid) { return ModList.class.getClassLoader().getResource(PACKAGES.getOrDefault(modid, modid)) != null; }
}
