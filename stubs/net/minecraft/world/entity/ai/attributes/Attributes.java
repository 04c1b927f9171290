// Stand-in for Minecraft's Attributes: only the entries this mod calls, each registered under its vanilla id.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
	public static final Attribute f_22276_ = add("generic.max_health", 20);
	public static final Attribute f_22278_ = add("generic.knockback_resistance", 0);
	public static final Attribute f_22279_ = add("generic.movement_speed", 0.7);
	public static final Attribute f_22281_ = add("generic.attack_damage", 2);

	private static Attribute add(String id, double defaultValue) {
		Attribute attribute = new Attribute("attribute.name." + id, defaultValue);
		ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("minecraft", id), attribute);
		return attribute;
	}
}
