// Stand-in for Forge's ItemStackHandler: a fixed number of item slots, saved as NBT.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
	protected ItemStack[] stacks;
	public ItemStackHandler(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }

	protected void onContentsChanged(int slot) {}
	@Override public int getSlots() { return stacks.length; }
	@Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
	@Override public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; onContentsChanged(slot); }
	@Override public int getSlotLimit(int slot) { return 64; }
	@Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
	@Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return ItemHandlerHelper.insertIntoSlot(this, slot, stack, simulate); }
	@Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return ItemHandlerHelper.extractFromSlot(this, slot, amount, simulate); }

	public CompoundTag serializeNBT() {
		ListTag items = new ListTag();
		for (int slot = 0; slot < stacks.length; slot++) {
			if (stacks[slot].m_41619_()) continue;
			CompoundTag item = new CompoundTag();
			item.m_128405_("Slot", slot);
			items.add(stacks[slot].m_41739_(item));
		}
		CompoundTag nbt = new CompoundTag();
		nbt.m_128365_("Items", items);
		nbt.m_128405_("Size", stacks.length);
		return nbt;
	}
	/**
	 * Unlike Forge's, which checks that Size is an int tag and calls onLoad() afterwards, this
	 * accepts any Size entry and has no load hook.
	 */
	public void deserializeNBT(CompoundTag nbt) {
		stacks = new ItemStack[nbt.m_128441_("Size") ? nbt.m_128451_("Size") : stacks.length];
		Arrays.fill(stacks, ItemStack.f_41583_);
		ListTag items = nbt.m_128437_("Items", 10);
		for (int i = 0; i < items.size(); i++) {
			CompoundTag item = items.m_128728_(i);
			int slot = item.m_128451_("Slot");
			if (slot >= 0 && slot < stacks.length) stacks[slot] = ItemStack.m_41712_(item);
		}
	}
}
