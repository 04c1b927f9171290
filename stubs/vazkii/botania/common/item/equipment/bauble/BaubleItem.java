// Stand-in for Botania's BaubleItem: a wearable that carries a cosmetic item in its NBT.
package vazkii.botania.common.item.equipment.bauble;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import vazkii.botania.api.item.CosmeticAttachable;

public class BaubleItem extends Item implements CosmeticAttachable {
	public BaubleItem(Properties properties) { super(properties); }

	public ItemStack getCosmeticItem(ItemStack stack) { return stack.m_41782_() ? ItemStack.m_41712_(stack.m_41783_().m_128469_("cosmeticItem")) : ItemStack.f_41583_; }
	public void setCosmeticItem(ItemStack stack, ItemStack cosmetic) {
		if (cosmetic.m_41619_()) stack.m_41784_().m_128473_("cosmeticItem");
		else stack.m_41784_().m_128365_("cosmeticItem", cosmetic.m_41739_(new CompoundTag()));
	}
}
