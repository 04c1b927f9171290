// Stand-in for Forge's DynamicFluidContainerModel: only the members this mod calls.
package net.minecraftforge.client.model;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidUtil;

public class DynamicFluidContainerModel {
	// Tints layer 1 with the contained fluid's tint: of the vanilla fluids only water has one (0xFF3F76E4).
	public static class Colors implements ItemColor {
		@Override public int m_92671_(ItemStack stack, int tintIndex) {
			if (tintIndex != 1) return 0xFFFFFFFF;
			// Other fluids stay white here. Forge asks each fluid type for its own tint.
			return FluidUtil.getFluidContained(stack).filter(fluid -> fluid.getFluid() == Fluids.f_76193_).map(fluid -> 0xFF3F76E4).orElse(0xFFFFFFFF);
		}
	}
}
