// Stand-in for CB Multipart's BlockMultipart: the block holding a TileMultipart, whose ticker ticks the tickable parts.
package codechicken.multipart.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMultipart extends BaseEntityBlock {
	public BlockMultipart() { super(BlockBehaviour.Properties.of().m_60955_()); }

	public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new TileMultipart(pos, state); }
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return (l, pos, s, tile) -> ((TileMultipart) tile).tick(); }
}
