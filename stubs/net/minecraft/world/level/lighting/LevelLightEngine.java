// Stand-in for Minecraft's LevelLightEngine: only the members this mod calls. No lighting is simulated.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;

public class LevelLightEngine {
	public void checkBlock(BlockPos pos) {}
}
