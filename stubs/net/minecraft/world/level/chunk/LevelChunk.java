// Stand-in for Minecraft's LevelChunk: only the members this mod calls. A view of one 16x16 column of its Level.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk extends ChunkAccess {
	private final Level level;

	public LevelChunk(Level level, ChunkPos pos) { super(pos); this.level = level; }
	public Level m_62953_() { return level; }
	public Map<BlockPos, BlockEntity> m_62954_() {
		Map<BlockPos, BlockEntity> out = new HashMap<>();
		level.blockEntities().forEach((pos, be) -> { if (pos.m_123341_() >> 4 == f_187604_.f_45578_ && pos.m_123343_() >> 4 == f_187604_.f_45579_) out.put(pos, be); });
		return out;
	}
}
