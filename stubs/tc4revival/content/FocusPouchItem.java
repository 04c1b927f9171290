// Stand-in for the Thaumcraft revival's FocusPouchItem: 18 focus slots kept in the stack's NBT.
package tc4revival.content;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FocusPouchItem extends Item {
	public FocusPouchItem(Properties properties) { super(properties); }

	public static NonNullList<ItemStack> contents(ItemStack pouch) {
		NonNullList<ItemStack> out = NonNullList.m_122780_(18, ItemStack.f_41583_);
		if (!pouch.m_41782_()) return out;
		ListTag list = pouch.m_41783_().m_128437_("Inventory", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			int slot = entry.m_128451_("Slot");
			if (slot >= 0 && slot < 18) out.set(slot, ItemStack.m_41712_(entry));
		}
		return out;
	}

	public static void save(ItemStack pouch, List<ItemStack> contents) {
		ListTag list = new ListTag();
		for (int slot = 0; slot < contents.size(); slot++) {
			if (contents.get(slot).m_41619_()) continue;
			CompoundTag entry = contents.get(slot).m_41739_(new CompoundTag());
			entry.m_128405_("Slot", slot);
			list.add(entry);
		}
		pouch.m_41784_().m_128365_("Inventory", list);
	}
}
