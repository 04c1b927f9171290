// Stand-in for Minecraft's Slot: only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
	public final Container f_40218_;
	public final int f_40219_;

	/**
	 * The position is dropped here, unlike Minecraft, which keeps x and y as the slot's place on
	 * screen.
	 */
	public Slot(Container container, int slot, int x, int y) { f_40218_ = container; f_40219_ = slot; }
	public int getSlotIndex() { return f_40219_; }
	public ItemStack m_7993_() { return getItem(); }
	public ItemStack getItem() { return f_40218_.m_8020_(f_40219_); }
	public boolean m_6657_() { return hasItem(); }
	public boolean hasItem() { return !m_7993_().m_41619_(); }
	public void m_5852_(ItemStack stack) { set(stack); }
	public void set(ItemStack stack) { f_40218_.m_6836_(f_40219_, stack); m_6654_(); }
	public void m_6654_() { setChanged(); }
	public void setChanged() { f_40218_.m_6596_(); }
	public boolean m_5857_(ItemStack stack) { return mayPlace(stack); }
	public boolean mayPlace(ItemStack stack) { return true; }
	public boolean m_8010_(Player player) { return true; }
	public void m_142406_(Player player, ItemStack stack) { onTake(player, stack); }
	public void onTake(Player player, ItemStack stack) { m_6654_(); }
	public int m_6641_() { return 64; }
}
