// Stand-in for Minecraft's BlockColors: only the members this mod calls; no vanilla tints, so every block is untinted (-1).
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
	public int m_92577_(BlockState state, BlockGetter level, BlockPos pos, int tintIndex) { return -1; }
}
