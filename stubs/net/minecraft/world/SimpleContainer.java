// Stand-in for Minecraft's SimpleContainer: only the members this mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final NonNullList<ItemStack> items;
	private final List<ContainerListener> listeners = new ArrayList<>();

	public SimpleContainer(int size) { items = NonNullList.m_122780_(size, ItemStack.f_41583_); }
	public SimpleContainer(ItemStack... stacks) { this(stacks.length); for (int i = 0; i < stacks.length; i++) items.set(i, stacks[i]); }
	public void m_19164_(ContainerListener listener) { listeners.add(listener); }
	public int m_6643_() { return items.size(); }
	public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
	public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
	public ItemStack m_7407_(int slot, int amount) { ItemStack out = ContainerHelper.m_18969_(items, slot, amount); if (!out.m_41619_()) m_6596_(); return out; }
	public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }
	/**
	 * Unlike Minecraft, a stack larger than the container's maximum stack size is not cut down to
	 * it.
	 */
	public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); m_6596_(); }
	public void m_6596_() { for (ContainerListener listener : List.copyOf(listeners)) listener.m_5757_(this); }
	public boolean m_6542_(Player player) { return true; }
	public void m_6211_() { items.replaceAll(stack -> ItemStack.f_41583_); m_6596_(); }
}
