// Stand-in for Minecraft's ChunkGenerator: only the members this mod calls. No terrain is generated: a flat surface at sea level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
	public int getSeaLevel() { return 63; }
	public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return getSeaLevel(); }
}
