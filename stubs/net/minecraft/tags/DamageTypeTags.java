// Stand-in for Minecraft's DamageTypeTags: only the members this mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
	public static final TagKey<DamageType> f_268490_ = tag("bypasses_armor"), f_268524_ = tag("is_projectile"), f_268745_ = tag("is_fire");

	private static TagKey<DamageType> tag(String name) { return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name)); }
}
