// Stand-in for Forge's ItemHandlerHelper: only the members this mod calls, plus the slot logic the stand-in handlers share.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
	public static boolean canItemStacksStack(ItemStack a, ItemStack b) { return !a.m_41619_() && ItemStack.m_150942_(a, b); }

	// Tops up matching stacks first, then fills empty slots; returns what did not fit.
	public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
		if (inventory == null || stack.m_41619_()) return stack;
		for (int i = 0; i < inventory.getSlots() && !stack.m_41619_(); i++)
			if (canItemStacksStack(inventory.getStackInSlot(i), stack)) stack = inventory.insertItem(i, stack, simulate);
		for (int i = 0; i < inventory.getSlots() && !stack.m_41619_(); i++)
			if (inventory.getStackInSlot(i).m_41619_()) stack = inventory.insertItem(i, stack, simulate);
		return stack;
	}

	// Puts as much of the stack into the slot as its limit allows; returns the rest.
	public static ItemStack insertIntoSlot(IItemHandlerModifiable handler, int slot, ItemStack stack, boolean simulate) {
		if (stack.m_41619_()) return ItemStack.f_41583_;
		ItemStack existing = handler.getStackInSlot(slot);
		if (!handler.isItemValid(slot, stack) || !existing.m_41619_() && !canItemStacksStack(existing, stack)) return stack;
		int moved = Math.min(Math.min(handler.getSlotLimit(slot), stack.m_41741_()) - existing.m_41613_(), stack.m_41613_());
		if (moved <= 0) return stack;
		if (!simulate) handler.setStackInSlot(slot, stack.m_255036_(existing.m_41613_() + moved));
		return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
	}

	// Takes up to amount items out of the slot; returns what was taken.
	public static ItemStack extractFromSlot(IItemHandlerModifiable handler, int slot, int amount, boolean simulate) {
		ItemStack existing = handler.getStackInSlot(slot);
		int taken = Math.min(amount, existing.m_41613_());
		if (taken <= 0 || existing.m_41619_()) return ItemStack.f_41583_;
		if (!simulate) handler.setStackInSlot(slot, taken == existing.m_41613_() ? ItemStack.f_41583_ : existing.m_255036_(existing.m_41613_() - taken));
		return existing.m_255036_(taken);
	}
}
