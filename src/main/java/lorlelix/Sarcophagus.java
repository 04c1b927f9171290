/*
 * Places a three-block sarcophagus in a row across its facing, and the middle part (PART 1) owns
 * the tomb's six-slot inventory. part maps any part's position to any other part's, so placement,
 * opening and removal all walk the row from whichever part was touched. Every part has a block
 * entity whose item capability points at the middle part's inventory. Breaking any part drops that
 * inventory and clears the rest of the row.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/** The creative sarcophagus: three parts in a row around one shared six-slot tomb inventory. */
public class Sarcophagus extends BaseEntityBlock {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	/**
	 * 0 and 2 are the ends, 1 is the middle.
	 */
	public static final IntegerProperty PART = IntegerProperty.m_61631_("part", 0, 2);
	public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;

	public Sarcophagus() {
		// A destroy time of -1 makes it unbreakable by mining, and a resistance of 999 holds it
		// against explosions.
		super(Properties.m_60926_(Blocks.f_50080_).m_60913_(-1, 999f).m_60955_());
		// The block the player places is the middle; setPlacedBy adds the two ends.
		m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(PART, 1).m_61124_(OPEN, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, PART, OPEN);
	}

	/** Where part {@code part} of the sarcophagus whose part at {@code pos} is given by {@code state} stands. */
	public static BlockPos part(BlockState state, BlockPos pos, int part) {
		// The row runs east-west when the sarcophagus faces along the Z axis and north-south
		// otherwise. The offset is the part wanted minus the part at pos. Facing north with the
		// middle at x=0, part 0 is at x=-1 and part 2 at x=1; facing east, part 0 is one block
		// north.
		Direction row = state.m_61143_(FACING).m_122434_() == Direction.Axis.Z ? Direction.EAST : Direction.SOUTH;
		return pos.m_5484_(row, part - state.m_61143_(PART));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Faces back toward the placing player.
		BlockState state = m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
		// Both end positions must be replaceable; returning null cancels the placement.
		for (int part : new int[]{0, 2})
			if (!context.m_43725_().m_8055_(part(state, context.m_8083_(), part)).m_247087_()) return null;
		return state;
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// The ends copy the middle's facing and open state, so part can find the row again from
		// any of them.
		for (int part : new int[]{0, 2}) level.m_7731_(part(state, pos, part), state.m_61124_(PART, part), Block.UPDATE_ALL);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Toggles from the clicked part's own state and writes the result to all three, which
		// keeps them in step even if they had diverged; a missing part is skipped.
		if (!level.f_46443_) for (int part = 0; part < 3; part++) {
			BlockPos at = part(state, pos, part);
			BlockState other = level.m_8055_(at);
			if (other.m_60713_(this)) level.m_7731_(at, other.m_61124_(OPEN, !state.m_61143_(OPEN)), Block.UPDATE_ALL);
		}
		// Success on the client, consume on the server.
		return InteractionResult.m_19078_(level.f_46443_);
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
		// Ignores state changes within this block, such as opening, and runs on the server only.
		if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_) {
			if (level.m_7702_(part(state, pos, 1)) instanceof Tile centre) {
				for (int slot = 0; slot < centre.items.getSlots(); slot++) {
					// Items drop at the part that was broken, not at the middle.
					Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), centre.items.getStackInSlot(slot));
					// Emptying the slots stops the items from dropping a second time when removing
					// the other parts re-enters this method.
					centre.items.setStackInSlot(slot, ItemStack.f_41583_);
				}
			}
			for (int part = 0; part < 3; part++) {
				BlockPos at = part(state, pos, part);
				// Flags 35 are the usual update flags plus suppressed drops; the block check
				// leaves anything else standing there untouched.
				if (!at.equals(pos) && level.m_8055_(at).m_60713_(this)) level.m_7731_(at, Blocks.f_50016_.m_49966_(), 35);
			}
		}
		super.m_6810_(state, level, pos, newState, moving);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new Tile(pos, state);
	}

	public static class Tile extends BlockEntity {
		/**
		 * Every change marks the block entity for saving.
		 */
		public final ItemStackHandler items = new ItemStackHandler(6) {
			@Override
			protected void onContentsChanged(int slot) {
				m_6596_();
			}
		};
		/**
		 * LazyOptional resolves shared on first use and keeps the handler it got.
		 */
		private final LazyOptional<IItemHandler> handler = LazyOptional.of(this::shared);

		public Tile(BlockPos pos, BlockState state) {
			super(Content.SARCOPHAGUS_TILE.get(), pos, state);
		}

		/** Every part hands out the inventory of the middle part. */
		IItemHandler shared() {
			// The middle part, and any part whose level is not set yet or whose state is no longer
			// a sarcophagus, hands out its own handler.
			if (f_58857_ != null && m_58900_().m_60713_(Content.SARCOPHAGUS.get())
				&& f_58857_.m_7702_(part(m_58900_(), f_58858_, 1)) instanceof Tile centre) return centre.items;
			return items;
		}

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// A removed part stops handing out the inventory.
			return cap == ForgeCapabilities.ITEM_HANDLER && !f_58859_ ? handler.cast() : super.getCapability(cap, side);
		}

		@Override
		public void invalidateCaps() {
			super.invalidateCaps();
			handler.invalidate();
		}

		@Override
		public void m_142466_(CompoundTag tag) {
			super.m_142466_(tag);
			// Each part saves and loads only its own handler, so the end parts' handlers stay
			// unused while the middle is present.
			items.deserializeNBT(tag.m_128469_("items"));
		}

		@Override
		protected void m_183515_(CompoundTag tag) {
			super.m_183515_(tag);
			tag.m_128365_("items", items.serializeNBT());
		}

		@Override
		public CompoundTag m_5995_() {
			// The update tag carries the full saved data, items included, to clients.
			return m_187482_();
		}

		@Override
		public Packet m_58483_() {
			return ClientboundBlockEntityDataPacket.m_195640_(this);
		}
	}

	/** The obsidian decoration block with its three carved variants. */
	public static class Decoration extends Block {
		public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 2);

		public Decoration() {
			super(Properties.m_60926_(Blocks.f_50080_).m_60913_(-1, 999f));
			m_49959_(f_49792_.m_61090_().m_61124_(VARIANT, 0));
		}

		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
			builder.m_61104_(VARIANT);
		}
	}
}
