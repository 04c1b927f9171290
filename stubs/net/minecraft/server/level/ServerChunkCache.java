// Stand-in for Minecraft's ServerChunkCache: only the members this mod calls.
package net.minecraft.server.level;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;

public class ServerChunkCache extends ChunkSource {
	private final ServerLevel level;

	public ServerChunkCache(ServerLevel level) { this.level = level; }

	public BlockGetter m_7653_() { return level; }
	public ChunkGenerator m_8481_() { return null; }
}
