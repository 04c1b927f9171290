// Stand-in for Minecraft's BoundingBox: only the members this mod calls. Inclusive block bounds.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public class BoundingBox {
	private int minX, minY, minZ, maxX, maxY, maxZ;

	/**
	 * Inverted bounds are kept as given, whereas Minecraft logs them and swaps each pair into
	 * order.
	 */
	public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) { this.minX = minX; this.minY = minY; this.minZ = minZ; this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ; }
	public int m_162395_() { return minX(); }
	public int minX() { return minX; }
	public int m_162396_() { return minY; }
	public int m_162398_() { return minZ(); }
	public int minZ() { return minZ; }
	public int m_162399_() { return maxX(); }
	public int maxX() { return maxX; }
	public int m_162400_() { return maxY; }
	public int m_162401_() { return maxZ(); }
	public int maxZ() { return maxZ; }
	public boolean m_71051_(BlockPos p) { return p.m_123341_() >= minX && p.m_123341_() <= maxX && p.m_123342_() >= minY && p.m_123342_() <= maxY && p.m_123343_() >= minZ && p.m_123343_() <= maxZ; }
	public boolean m_71049_(BoundingBox o) { return maxX >= o.minX && minX <= o.maxX && maxY >= o.minY && minY <= o.maxY && maxZ >= o.minZ && minZ <= o.maxZ; }
	public BoundingBox m_162367_(int x, int y, int z) { minX += x; minY += y; minZ += z; maxX += x; maxY += y; maxZ += z; return this; }
}
