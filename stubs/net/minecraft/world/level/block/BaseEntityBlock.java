// Stand-in for Minecraft's BaseEntityBlock: only the members this mod calls. A block with a block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block {
	protected BaseEntityBlock(Properties properties) { super(properties); }

	public BlockEntity m_142194_(BlockPos pos, BlockState state) { return newBlockEntity(pos, state); }
	/**
	 * Minecraft leaves this abstract, so each block must supply one; this stub returns null where
	 * not overridden.
	 */
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return getTicker(level, state, type); }
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) { return null; }
	@Override public RenderShape getRenderShape(BlockState state) { return RenderShape.INVISIBLE; }
	@Override public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) { BlockEntity be = level.m_7702_(pos); return be != null && be.m_7531_(id, param); }

	protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(BlockEntityType<A> type, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) { return createTickerHelper(type, expected, ticker); }
	@SuppressWarnings("unchecked")
	protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> type, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) { return expected == type ? (BlockEntityTicker<A>) ticker : null; }
}
