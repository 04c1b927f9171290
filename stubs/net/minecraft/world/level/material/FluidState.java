// Stand-in for Minecraft's FluidState: only the members this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
	private final Fluid type;
	private final boolean source;

	public FluidState(Fluid type, boolean source) { this.type = type; this.source = source; }
	public boolean m_76170_() { return source; }
	public Fluid m_76152_() { return type; }
	public boolean m_76178_() { return type.tag.isEmpty(); }
	// the vanilla fluid tags are minecraft:water and minecraft:lava
	public boolean m_205070_(TagKey<Fluid> tag) { return !m_76178_() && tag.f_203868_().m_135827_().equals("minecraft") && tag.f_203868_().m_135815_().equals(type.tag); }
}
