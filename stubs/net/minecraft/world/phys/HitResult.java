// Stand-in for Minecraft's HitResult: only the members this mod calls.
package net.minecraft.world.phys;

public abstract class HitResult {
	public enum Type { MISS, BLOCK, ENTITY }
	protected final Vec3 f_82445_;

	protected HitResult(Vec3 location) { f_82445_ = location; }
	public Type m_6662_() { return getType(); }
	public Vec3 m_82450_() { return f_82445_; }
	public abstract Type getType();
}
