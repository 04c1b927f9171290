// Stand-in for Minecraft's BlockSource: only the members this mod calls.
package net.minecraft.core;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockSource {
	ServerLevel getLevel();
	BlockPos getPos();
	default BlockState getBlockState() { return getLevel().m_8055_(getPos()); }
	@SuppressWarnings("unchecked")
	default <T extends BlockEntity> T getEntity() { return (T) getLevel().m_7702_(getPos()); }
}
