// Stand-in for Minecraft's SoundEvents: only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11677_ = of("item.armor.equip_iron"), f_11678_ = of("item.armor.equip_leather"), f_11937_ = of("block.fire.extinguish"), f_11983_ = of("block.glass.break"),
			f_12031_ = of("block.lava.extinguish"), f_12442_ = of("block.stone.place");

	/**
	 * Creates events without registering them, unlike Minecraft.
	 */
	private static SoundEvent of(String name) { return SoundEvent.m_262824_(new ResourceLocation(name)); }
}
