// Stand-in for the Thaumcraft revival's WorldBiomeChanges: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public final class WorldBiomeChanges {
	public static void changeColumn(Level level, BlockPos pos, ResourceKey<Biome> biome) {}
}
