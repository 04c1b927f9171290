// Stand-in for Minecraft's ChunkSource: only the members this mod calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.lighting.LevelLightEngine;

public abstract class ChunkSource {
	private final LevelLightEngine lightEngine = new LevelLightEngine();

	public abstract BlockGetter m_7653_();
	/**
	 * Ignores load; Minecraft skips unloaded chunks when it is false.
	 */
	public LevelChunk m_62227_(int x, int z, boolean load) { return m_7653_() instanceof Level level ? level.m_6325_(x, z) : null; }
	public LevelLightEngine getLightEngine() { return lightEngine; }
}
