// Stand-in for Minecraft's ArmorItem: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
	private final ArmorMaterial material;
	private final Type type;

	/**
	 * Unlike Minecraft, builds no armor attribute modifiers and registers no dispenser behavior.
	 */
	public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
		super(properties.m_41499_(material.m_266425_(type)));
		this.material = material;
		this.type = type;
	}

	public Type m_266204_() { return type; }
	public EquipmentSlot m_40402_() { return type.slot; }
	public int m_40404_() { return material.m_7366_(type); }
	public boolean m_6832_(ItemStack stack, ItemStack ingredient) { return material.m_6230_().test(ingredient); }

	public enum Type {
		HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

		final EquipmentSlot slot;

		Type(EquipmentSlot slot) { this.slot = slot; }
	}
}
