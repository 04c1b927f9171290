// Stand-in for Minecraft's Fluids: only the members this mod calls, registered under their vanilla ids.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
	public static final Fluid f_76191_ = register("empty", new Fluid("")), f_76193_ = register("water", new Fluid("water")), f_76195_ = register("lava", new Fluid("lava"));

	private static Fluid register(String id, Fluid fluid) { ForgeRegistries.FLUIDS.register(new ResourceLocation(id), fluid); return fluid; }
}
