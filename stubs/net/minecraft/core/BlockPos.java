// Stand-in for Minecraft's BlockPos: only the members this mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
	public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) { super(x, y, z); }
	public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); }
	public static BlockPos m_122022_(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
	public long m_121878_() { return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | m_123342_() & 0xFFFL; }
	/**
	 * Builds a list of fresh positions up front, unlike Minecraft, which lazily yields one reused
	 * mutable position.
	 */
	public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
		List<BlockPos> all = new ArrayList<>();
		for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
			for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++)
				for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++) all.add(new BlockPos(x, y, z));
		return all;
	}
	public BlockPos offset(int x, int y, int z) { return x == 0 && y == 0 && z == 0 ? this : new BlockPos(m_123341_() + x, m_123342_() + y, m_123343_() + z); }
	public BlockPos m_7918_(int x, int y, int z) { return offset(x, y, z); }
	public BlockPos m_121955_(Vec3i v) { return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
	public BlockPos m_121996_(Vec3i v) { return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_()); }
	public BlockPos relative(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }
	public BlockPos m_5484_(Direction d, int n) { return relative(d, n); }
	public BlockPos relative(Direction d) { return m_5484_(d, 1); }
	public BlockPos m_121945_(Direction d) { return relative(d); }
	public BlockPos above() { return m_5484_(Direction.UP, 1); }
	public BlockPos m_7494_() { return above(); }
	public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); }
	public BlockPos below() { return m_5484_(Direction.DOWN, 1); }
	public BlockPos m_7495_() { return below(); }
	public BlockPos m_122012_() { return m_5484_(Direction.NORTH, 1); }
	public BlockPos m_122013_(int n) { return m_5484_(Direction.NORTH, n); }
	public BlockPos m_122019_() { return m_5484_(Direction.SOUTH, 1); }
	public BlockPos m_122020_(int n) { return m_5484_(Direction.SOUTH, n); }
	public BlockPos m_122024_() { return m_5484_(Direction.WEST, 1); }
	public BlockPos m_122025_(int n) { return m_5484_(Direction.WEST, n); }
	public BlockPos m_122029_() { return m_5484_(Direction.EAST, 1); }
	public BlockPos m_122030_(int n) { return m_5484_(Direction.EAST, n); }
	public BlockPos m_7949_() { return this; }
	public Vec3 m_252807_() { return Vec3.m_82512_(this); }
}
