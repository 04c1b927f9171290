// Stand-in for the Thaumcraft revival's WorldBiomeChanges: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public final class WorldBiomeChanges {
	public static void changeColumn(Level level, BlockPos pos, ResourceKey<Biome> biome) {
		for (int y = level.m_141937_(); y < level.m_151558_(); y += 4) level.setBiome(new BlockPos(pos.m_123341_(), y, pos.m_123343_()), biome);
	}
}
