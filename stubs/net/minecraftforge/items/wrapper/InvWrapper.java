// Stand-in for Forge's InvWrapper: an item handler over a vanilla Container's slots.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class InvWrapper implements IItemHandlerModifiable {
	protected final Container inv;
	public InvWrapper(Container inv) { this.inv = inv; }

	protected int slot(int index) { return index; }
	protected boolean canExtract(int slot, ItemStack stack) { return true; }

	@Override public int getSlots() { return inv.m_6643_(); }
	@Override public ItemStack getStackInSlot(int index) { return inv.m_8020_(slot(index)); }
	@Override public void setStackInSlot(int index, ItemStack stack) { inv.m_6836_(slot(index), stack); inv.m_6596_(); }
	/**
	 * Always 64 here; Forge's InvWrapper returns the container's own maximum stack size.
	 */
	@Override public int getSlotLimit(int index) { return 64; }
	@Override public boolean isItemValid(int index, ItemStack stack) { return inv.m_7013_(slot(index), stack); }
	@Override public ItemStack insertItem(int index, ItemStack stack, boolean simulate) { return ItemHandlerHelper.insertIntoSlot(this, index, stack, simulate); }
	@Override public ItemStack extractItem(int index, int amount, boolean simulate) {
		return canExtract(slot(index), getStackInSlot(index)) ? ItemHandlerHelper.extractFromSlot(this, index, amount, simulate) : ItemStack.f_41583_;
	}
}
