// Stand-in for Minecraft's Enchantment (with Forge's IForgeEnchantment hooks): only the members this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
	public final EnchantmentCategory f_44672_;

	/**
	 * Rarity and slots are dropped; vanilla keeps both for its rarity and equipment-slot lookups.
	 */
	protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { f_44672_ = category; }

	public String m_44704_() {
		ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
		return id == null ? "enchantment.unregistered" : "enchantment." + id.m_135827_() + "." + id.m_135815_();
	}

	public int m_6183_(int level) { return 1 + level * 10; }
	public int m_6175_(int level) { return m_6183_(level) + 5; }
	public int m_6586_() { return 1; }
	public boolean m_6592_() { return false; }
	public boolean m_6594_() { return true; }
	public boolean m_6081_(ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }
	protected boolean m_5975_(Enchantment other) { return this != other; }
	public final boolean m_44695_(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }
	public boolean isAllowedOnBooks() { return true; }
	public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.m_41720_().canApplyAtEnchantingTable(stack, this); }

	public enum Rarity {
		UNCOMMON, VERY_RARE
	}
}
