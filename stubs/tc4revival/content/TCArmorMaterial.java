// Stand-in helper for the Thaumcraft revival's armor materials.
package tc4revival.content;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public record TCArmorMaterial(String name, int durability, int defense, int enchantability) implements ArmorMaterial {
	public static final TCArmorMaterial TRAVELLER = new TCArmorMaterial("thaumcraft:traveller", 25, 1, 25);

	public int m_266425_(ArmorItem.Type type) { return durability * 13; }
	public int m_7366_(ArmorItem.Type type) { return defense; }
	public int m_6646_() { return enchantability; }
	public SoundEvent m_7344_() { return SoundEvents.f_11677_; }
	public Ingredient m_6230_() { return Ingredient.m_43929_(); }
	public String m_6082_() { return name; }
	public float m_6651_() { return 0f; }
	public float m_6649_() { return 0f; }
}
