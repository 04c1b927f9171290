// Stand-in for Minecraft's PoweredBlock (the redstone block): only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredBlock extends Block {
	public PoweredBlock(Properties properties) { super(properties); }
	@Override public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction side) { return 15; }
}
