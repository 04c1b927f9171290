// Stand-in for EnchantmentCategory: only the members this mod calls.
package net.minecraft.world.item.enchantment;

public class EnchantmentCategory {
}
