// Stand-in for Minecraft's ChestBlock: only the members this mod calls. A single chest that drops its items when broken.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class ChestBlock extends BaseEntityBlock {
	public static final DirectionProperty f_51478_ = BlockStateProperties.f_61374_;

	public ChestBlock(Properties properties) { super(properties); m_49959_(m_49966_().m_61124_(f_51478_, Direction.NORTH)); }
	/**
	 * This stub adds only facing, while Minecraft's chest also has type and waterlogged
	 * properties, so chests here never join into a double chest.
	 */
	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_51478_); }
	@Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
	@Override public RenderShape getRenderShape(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }
	@Override public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
		if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof Container c) Containers.m_19002_(level, pos, c);
		super.onRemove(state, level, pos, newState, moving);
	}
}
