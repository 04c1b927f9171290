// Stand-in for Minecraft's ChunkPos: only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
	public final int f_45578_, f_45579_;

	public ChunkPos(int x, int z) { f_45578_ = x; f_45579_ = z; }
	public ChunkPos(BlockPos pos) { this(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
	@Override public boolean equals(Object o) { return o instanceof ChunkPos p && p.f_45578_ == f_45578_ && p.f_45579_ == f_45579_; }
	/**
	 * The hash differs from Minecraft's, though equality matches.
	 */
	@Override public int hashCode() { return 31 * f_45578_ + f_45579_; }
}
