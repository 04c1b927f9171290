// Stand-in for the Thaumcraft revival's BellowsBlockEntity: only the members this mod calls.
package tc4revival.content;

import java.util.Collection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class BellowsBlockEntity {
	public static int count(Level level, BlockPos pos, Collection<Direction> sides) {
		int count = 0;
		for (Direction side : sides) {
			BlockPos at = pos.m_121945_(side);
			if (!level.m_46805_(at)) continue;
			BlockState state = level.m_8055_(at);
			if (state.m_60734_() instanceof BellowsBlock && state.m_61143_(BellowsBlock.FACING) == side.m_122424_() && !level.m_276867_(at)) count++;
		}
		return count;
	}
}
