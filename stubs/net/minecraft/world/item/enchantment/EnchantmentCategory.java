// Stand-in for Minecraft's EnchantmentCategory: only the members this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
	BREAKABLE, WEAPON;

	public boolean m_7454_(Item item) { return this == WEAPON ? item instanceof SwordItem : new ItemStack(item).m_41763_(); }
}
