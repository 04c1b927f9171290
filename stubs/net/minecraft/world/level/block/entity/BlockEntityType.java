// Stand-in for Minecraft's BlockEntityType: only the members this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
	public static final BlockEntityType<ChestBlockEntity> f_58918_ = Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null);
	public static final BlockEntityType<DispenserBlockEntity> f_58922_ = Builder.m_155273_(DispenserBlockEntity::new, Blocks.f_50061_).m_58966_(null);
	private final BlockEntitySupplier<? extends T> factory;
	private final Set<Block> validBlocks;

	public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.factory = factory; this.validBlocks = validBlocks; }
	public boolean m_155262_(BlockState state) { return validBlocks.contains(state.m_60734_()); }

	@FunctionalInterface
	public interface BlockEntitySupplier<T extends BlockEntity> { T m_155267_(BlockPos pos, BlockState state); }

	public static final class Builder<T extends BlockEntity> {
		private final BlockEntitySupplier<? extends T> factory;
		private final Set<Block> validBlocks;

		private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.factory = factory; this.validBlocks = validBlocks; }
		public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return of(factory, blocks); }
		/**
		 * Set.of throws on a block passed twice, where Minecraft's ImmutableSet.copyOf drops the
		 * duplicate.
		 */
		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(factory, Set.of(blocks)); }
		// the data-fixer type is not used here
		public BlockEntityType<T> m_58966_(Object dataType) { return build(dataType); }
		public BlockEntityType<T> build(Object dataType) { return new BlockEntityType<>(factory, validBlocks); }
	}
}
