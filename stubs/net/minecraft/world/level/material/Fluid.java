// Stand-in for Minecraft's Fluid: only the members this mod calls. Named after the vanilla fluid tag it belongs to.
package net.minecraft.world.level.material;

public class Fluid {
	final String tag;
	private final FluidState source;

	public Fluid(String tag) { this.tag = tag; source = new FluidState(this, !tag.isEmpty()); }
	public FluidState m_76145_() { return source; }
	public boolean m_7444_(FluidState state) { return state.m_76170_(); }
}
