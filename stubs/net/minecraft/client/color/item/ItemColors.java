// Stand-in for Minecraft's ItemColors: only the members this mod calls; no vanilla tints, so every item is untinted (-1).
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public class ItemColors {
	public int m_92676_(ItemStack stack, int tintIndex) { return -1; }
}
