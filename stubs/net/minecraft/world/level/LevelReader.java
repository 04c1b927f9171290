// Stand-in for Minecraft's LevelReader: only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
	default boolean m_46859_(BlockPos pos) { return isEmptyBlock(pos); }
	default boolean isEmptyBlock(BlockPos pos) { return m_8055_(pos).m_60795_(); }
	default boolean m_46805_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_(); }
}
