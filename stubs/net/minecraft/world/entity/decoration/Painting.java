// Stand-in for Minecraft's Painting: only the members this mod calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Painting extends HangingEntity {
	private String variant = "minecraft:kebab";

	public Painting(EntityType<? extends Painting> type, Level level) { super(type, level); }

	@Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128359_("variant", variant); }
	/**
	 * Any string is kept; Minecraft keeps only registered variant ids.
	 */
	@Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); if (tag.m_128441_("variant")) variant = tag.m_128461_("variant"); }
}
