// Stand-in for Minecraft's AbstractContainerMenu: only the members this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
	public final NonNullList<Slot> slots = f_38839_;
	public final int f_38840_;
	public final int containerId;
	private final List<ContainerData> data = new ArrayList<>();
	private final List<DataSlot> dataSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.f_41583_;

	protected AbstractContainerMenu(MenuType<?> type, int id) { f_38840_ = id; containerId = id; }
	protected Slot m_38897_(Slot slot) { return addSlot(slot); }
	protected Slot addSlot(Slot slot) { f_38839_.add(slot); return slot; }
	protected void m_38884_(ContainerData data) { this.data.add(data); }
	protected DataSlot addDataSlot(DataSlot slot) { dataSlots.add(slot); return slot; }
	public ItemStack m_142621_() { return carried; }
	public void m_142503_(ItemStack stack) { carried = stack; }
	public void m_38946_() { broadcastChanges(); }
	/**
	 * Nothing is sent here, unlike Minecraft, which compares the slots and carried stack with
	 * their last state and pushes changes to listeners.
	 */
	public void broadcastChanges() {}
	public boolean m_6875_(Player player) { return stillValid(player); }
	/**
	 * Any player passes here, unlike Minecraft, where this check is abstract and each menu defines
	 * it.
	 */
	public boolean stillValid(Player player) { return true; }
	public boolean m_6366_(Player player, int id) { return clickMenuButton(player, id); }
	public boolean clickMenuButton(Player player, int id) { return false; }
	public ItemStack m_7648_(Player player, int index) { return quickMoveStack(player, index); }
	public ItemStack quickMoveStack(Player player, int index) { return ItemStack.f_41583_; }
	public void m_6877_(Player player) { if (!carried.m_41619_()) player.m_150109_().m_150079_(carried); carried = ItemStack.f_41583_; }
	public void m_150399_(int index, int button, ClickType type, Player player) { clicked(index, button, type, player); }

	/**
	 * Only four click kinds exist here, unlike Minecraft, which also handles cloning, collecting
	 * all matching items and drag-splitting.
	 */
	public void clicked(int index, int button, ClickType type, Player player) {
		if (type == ClickType.PICKUP && index == -999) {
			if (!carried.m_41619_()) player.m_36176_(button == 0 ? carried : carried.m_41620_(1), true);
			if (button == 0) carried = ItemStack.f_41583_;
		}
		if (index < 0 || index >= f_38839_.size()) return;
		Slot slot = f_38839_.get(index);
		ItemStack inSlot = slot.m_7993_();
		if (type == ClickType.QUICK_MOVE) {
			ItemStack moved = m_7648_(player, index);
			for (int i = 0; i < 64 && !moved.m_41619_() && slot.m_7993_().m_150930_(moved.m_41720_()); i++) moved = m_7648_(player, index);
		} else if (type == ClickType.PICKUP) {
			pickup(slot, inSlot, button, player);
		} else if (type == ClickType.SWAP) {
			Inventory inventory = player.m_150109_();
			ItemStack held = inventory.m_8020_(button);
			if (!inSlot.m_41619_() && !slot.m_8010_(player) || !held.m_41619_() && !slot.m_5857_(held)) return;
			inventory.m_6836_(button, inSlot);
			slot.m_5852_(held);
			if (!inSlot.m_41619_()) slot.m_142406_(player, inSlot);
		} else if (type == ClickType.THROW && carried.m_41619_() && !inSlot.m_41619_() && slot.m_8010_(player)) {
			ItemStack thrown = slot.f_40218_.m_7407_(slot.f_40219_, button == 0 ? 1 : inSlot.m_41613_());
			slot.m_142406_(player, thrown);
			player.m_36176_(thrown, true);
		}
	}

	// left button takes or puts the whole stack, right button half of it or a single item
	private void pickup(Slot slot, ItemStack inSlot, int button, Player player) {
		if (carried.m_41619_()) {
			if (inSlot.m_41619_() || !slot.m_8010_(player)) return;
			carried = slot.f_40218_.m_7407_(slot.f_40219_, button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2);
			slot.m_142406_(player, carried);
		} else if (slot.m_5857_(carried)) {
			if (inSlot.m_41619_() || ItemStack.m_150942_(inSlot, carried)) {
				int amount = Math.min(button == 0 ? carried.m_41613_() : 1, Math.min(slot.m_6641_(), carried.m_41741_()) - inSlot.m_41613_());
				if (amount <= 0) return;
				if (inSlot.m_41619_()) slot.m_5852_(carried.m_41620_(amount));
				else { inSlot.m_41769_(amount); carried.m_41774_(amount); slot.m_6654_(); }
			} else if (slot.m_8010_(player) && carried.m_41613_() <= slot.m_6641_()) {
				slot.m_5852_(carried);
				carried = inSlot;
				slot.m_142406_(player, inSlot);
			}
		} else if (ItemStack.m_150942_(inSlot, carried) && slot.m_8010_(player)) {
			int amount = Math.min(inSlot.m_41613_(), carried.m_41741_() - carried.m_41613_());
			if (amount <= 0) return;
			ItemStack taken = slot.f_40218_.m_7407_(slot.f_40219_, amount);
			carried.m_41769_(taken.m_41613_());
			slot.m_142406_(player, taken);
		}
		if (carried.m_41619_()) carried = ItemStack.f_41583_;
	}

	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) { return moveItemStackTo(stack, start, end, reverse); }

	// first tops up stacks of the same item, then fills the first empty slot that accepts it
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
			Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
			ItemStack there = slot.m_7993_();
			if (there.m_41619_() || !ItemStack.m_150942_(there, stack)) continue;
			int amount = Math.min(stack.m_41613_(), Math.min(slot.m_6641_(), stack.m_41741_()) - there.m_41613_());
			if (amount <= 0) continue;
			there.m_41769_(amount);
			stack.m_41774_(amount);
			slot.m_6654_();
			moved = true;
		}
		for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
			Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
			if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
			slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), Math.min(slot.m_6641_(), stack.m_41741_()))));
			return true;
		}
		return moved;
	}
}
