// Stand-in for Forge's DynamicFluidContainerModel: only the members this mod calls.
package net.minecraftforge.client.model;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.ItemStack;

public class DynamicFluidContainerModel {
	// Tints layer 1 with the contained fluid; fluids carry no tint colour here, so every layer stays white.
	public static class Colors implements ItemColor {
		@Override public int m_92671_(ItemStack stack, int tintIndex) { return 0xFFFFFFFF; }
	}
}
