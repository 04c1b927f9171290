// Stand-in for Minecraft's DamageSource: only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	private final Entity direct;

	public DamageSource(Holder<DamageType> type) { this(type, null, null); }
	/**
	 * The causing entity is dropped here, while Minecraft keeps it apart from the direct one.
	 */
	public DamageSource(Holder<DamageType> type, Entity direct, Entity cause) { this.type = type; this.direct = direct; }
	public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203656_(tag); }
	public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203565_(key); }
	public Entity m_7640_() { return direct; }
}
