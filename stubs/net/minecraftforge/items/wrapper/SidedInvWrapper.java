// Stand-in for Forge's SidedInvWrapper: an item handler over the slots a WorldlyContainer opens to one face.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

public class SidedInvWrapper extends InvWrapper {
	private final WorldlyContainer sided;
	private final Direction side;
	public SidedInvWrapper(WorldlyContainer inv, Direction side) { super(inv); this.sided = inv; this.side = side; }

	@Override public int getSlots() { return sided.m_7071_(side).length; }
	/**
	 * Past this face's slots this throws, while Forge's wrapper maps such indexes to -1 instead.
	 */
	@Override protected int slot(int index) { return sided.m_7071_(side)[index]; }
	@Override public boolean isItemValid(int index, ItemStack stack) { return super.isItemValid(index, stack) && sided.m_7155_(slot(index), stack, side); }
	@Override protected boolean canExtract(int slot, ItemStack stack) { return sided.m_7157_(slot, stack, side); }
}
