// Stand-in for the Thaumcraft revival's WardedBlock: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public final class WardedBlock {
	public static BlockState queryOriginal(ServerLevel level, BlockPos pos) { return level.m_8055_(pos); }
}
