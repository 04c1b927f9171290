// Stand-in for Minecraft's BiomeManager: only the members this mod calls. Reads the biome of a position's 4x4x4 cell.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class BiomeManager {
	private final NoiseBiomeSource source;

	public BiomeManager(NoiseBiomeSource source) { this.source = source; }
	public Holder<Biome> m_204216_(BlockPos pos) { return source.m_203495_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2); }

	public interface NoiseBiomeSource { Holder<Biome> m_203495_(int x, int y, int z); }
}
