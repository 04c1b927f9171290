// Stand-in for Minecraft's Inventory (the player inventory): only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
	private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
	public int f_35977_;
	public final Player f_35978_;
	public final Player player;

	public Inventory(Player player) { this.f_35978_ = player; this.player = player; }

	public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

	private NonNullList<ItemStack> list(int[] slot) {
		for (NonNullList<ItemStack> list : compartments) { if (slot[0] < list.size()) return list; slot[0] -= list.size(); }
		return null;
	}
	public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }
	public boolean m_7983_() { for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.m_41619_()) return false; return true; }
	public ItemStack m_8020_(int slot) { int[] i = {slot}; NonNullList<ItemStack> list = list(i); return list == null ? ItemStack.f_41583_ : list.get(i[0]); }
	public void m_6836_(int slot, ItemStack stack) { int[] i = {slot}; NonNullList<ItemStack> list = list(i); if (list != null) list.set(i[0], stack); }
	public ItemStack m_7407_(int slot, int count) {
		ItemStack stack = m_8020_(slot);
		if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
		ItemStack taken = stack.m_255036_(Math.min(count, stack.m_41613_()));
		stack.m_41774_(taken.m_41613_());
		if (stack.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
		return taken;
	}
	public ItemStack m_8016_(int slot) { ItemStack stack = m_8020_(slot); m_6836_(slot, ItemStack.f_41583_); return stack; }
	/**
	 * Changes are not counted here, unlike Minecraft, which increments a change counter.
	 */
	public void m_6596_() { }
	public void m_36068_() {
		for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) if (!list.get(i).m_41619_()) list.get(i).m_41720_().m_6883_(list.get(i), player.m_9236_(), player, i, list == f_35974_ && i == f_35977_);
		for (ItemStack armor : f_35975_) if (!armor.m_41619_()) armor.m_41720_().onArmorTick(armor, player.m_9236_(), player);
	}
	public boolean m_6542_(Player player) { return player == f_35978_ && player.m_6084_(); }
	public void m_6211_() { for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.f_41583_); }
	public int m_18947_(Item item) { int n = 0; for (int i = 0; i < m_6643_(); i++) if (m_8020_(i).m_150930_(item)) n += m_8020_(i).m_41613_(); return n; }

	public boolean m_36054_(ItemStack stack) { return add(stack); }
	/**
	 * Only the 36 main slots are tried here, unlike Minecraft, which first tops up the selected
	 * and offhand stacks and in creative mode discards what does not fit.
	 */
	public boolean add(ItemStack stack) {
		if (stack.m_41619_()) return false;
		int start = stack.m_41613_();
		for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
			for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
				ItemStack here = f_35974_.get(i);
				if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(here, stack)) {
					int moved = Math.min(stack.m_41613_(), here.m_41741_() - here.m_41613_());
					if (moved > 0) { here.m_41769_(moved); stack.m_41774_(moved); }
				} else if (pass == 1 && here.m_41619_()) {
					f_35974_.set(i, stack.m_41777_());
					stack.m_41764_(0);
				}
			}
		}
		return stack.m_41619_() || stack.m_41613_() < start;
	}
	public void m_150079_(ItemStack stack) { m_36054_(stack); if (!stack.m_41619_()) f_35978_.m_36176_(stack, false); }
}
