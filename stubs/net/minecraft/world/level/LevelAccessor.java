// Stand-in for Minecraft's LevelAccessor: only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
	boolean setBlock(BlockPos pos, BlockState state, int flags);
	default boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags); }
	default boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
	default boolean m_7471_(BlockPos pos, boolean moving) { return removeBlock(pos, moving); }
	boolean removeBlock(BlockPos pos, boolean moving);
	boolean m_7967_(Entity entity);
}
