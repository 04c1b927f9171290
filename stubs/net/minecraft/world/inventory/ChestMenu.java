// Stand-in for Minecraft's ChestMenu: only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
	private final Container container;

	private ChestMenu(int id, Inventory inventory, Container container) {
		super(null, id);
		this.container = container;
		for (int i = 0; i < container.m_6643_(); i++) m_38897_(new Slot(container, i, 0, 0));
		// Player slots follow inventory order here, unlike Minecraft, which adds slots 9 to 35
		// first and hotbar 0 to 8 last, so menu indexes differ.
		for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, i, 0, 0));
	}

	public static ChestMenu m_39237_(int id, Inventory inventory, Container container) { return new ChestMenu(id, inventory, container); }
	public boolean m_6875_(Player player) { return container.m_6542_(player); }

	public ItemStack m_7648_(Player player, int index) {
		Slot slot = f_38839_.get(index);
		ItemStack stack = slot.m_7993_(), before = stack.m_41777_();
		int size = container.m_6643_();
		if (stack.m_41619_() || !(index < size ? m_38903_(stack, size, f_38839_.size(), true) : m_38903_(stack, 0, size, false))) return ItemStack.f_41583_;
		if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		else slot.m_6654_();
		return before;
	}
}
