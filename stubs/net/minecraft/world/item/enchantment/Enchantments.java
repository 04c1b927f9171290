// Stand-in for Minecraft's Enchantments: only the entries this mod calls, each registered under its vanilla id.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
	/**
	 * Plain Enchantment here, where Minecraft uses a DamageEnchantment subclass.
	 */
	public static final Enchantment f_44978_ = add("smite", new Enchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND}));
	public static final Enchantment f_44979_ = add("bane_of_arthropods", new Enchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND}));

	public static final Enchantment f_44982_ = add("looting", new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND}));

	private static Enchantment add(String id, Enchantment enchantment) {
		ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", id), enchantment);
		return enchantment;
	}
}
