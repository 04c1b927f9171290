/*
 * Two blocks with ticking block entities. The first gathers each AgeableMob in a box around itself
 * on each tick it gets, and moves that mob's age one step toward zero. The second counts ticks up
 * to 40. It then makes one Items.f_42594_ stack and puts it into the neighbour it faces, or throws
 * it into the world if it does not fit. Each block creates its tile and passes a static tick
 * method to the ticker, so all running state is in the tile fields. The producer pauses and resets
 * its count whenever canWork reports that it cannot work.
 */
package lorlelix;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import thaumcraft.api.wands.IWandable;

public class StoneDevices
	{
	// =============================================================================
	// Time Stone (Ageing Block)
	// =============================================================================
	public static class Ageing extends BaseEntityBlock
		{
		public Ageing()
			{
			// Copies the properties of Blocks.f_50069_, passes 4 and 6 to m_60913_, and gives
			// m_60922_ a predicate that answers false for every state, level, position and entity
			// type.
			super(Properties.m_60926_(Blocks.f_50069_)
				.m_60913_(4, 6)
				.m_60922_((state, level, pos, type) -> false)
				);
			}
		@Override
		public String m_7705_()
			{
			return "tile.WG_StoneDevice.timeStone";
			}
		
		@Override
		public RenderShape m_7514_(BlockState state)
			{
			return RenderShape.MODEL;
			}
		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
			{
			return new AgeingTile(pos, state);
			}
		
		@Override
		public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type)
			{
			// No ticker is returned while f_46443_ is true, so AgeingTile.tick runs only where
			// that flag is false.
			return level.f_46443_ ? null : m_152132_(type, Content.AGEING_TILE.get(), (tickLevel, tickPos, tickState, tickEntity) -> AgeingTile.tick(tickLevel, tickPos, tickState, tickEntity));
			}
		}
	public static class AgeingTile extends BlockEntity
		{
		public AgeingTile(BlockPos pos, BlockState state)
			{
			super(Content.AGEING_TILE.get(), pos, state);
			}
		public static void tick(Level level, BlockPos pos, BlockState state, AgeingTile tile)
			{
			// The box covers x and z from 3 below to 4 above the block, and y from 2 below to 3
			// above, so it holds a 7 by 5 by 7 block volume centred on this one; at x = 10 it
			// spans 7 to 14, which is blocks 7 through 13.
			List<AgeableMob> animals = level.m_45976_(AgeableMob.class, new AABB(pos.m_123341_() - 3, pos.m_123342_() - 2, pos.m_123343_() - 3, pos.m_123341_() + 4, pos.m_123342_() + 3, pos.m_123343_() + 4));
			for(AgeableMob a : animals)
				{
				int age = a.m_146764_();
				// An age of zero is left alone; a negative age rises by 1 and a positive age falls
				// by 1, so -100 becomes -99 and 50 becomes 49 on each tick.
				if(age!=0)
					a.m_146762_(age+(age<0 ? 1: -1));
				}
			}
		}

	// =============================================================================
	// Cobblestone Generator
	// =============================================================================
	public static class Extruder extends BaseEntityBlock implements IWandable
		{
		/**
		 * The output side: tick and canWork both read it to pick the neighbour and the spawn
		 * offset.
		 */
		public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

		public Extruder()
			{
			super(Properties.m_60926_(Blocks.f_50705_)
				.m_60913_(2.5f, 6)
				.m_60955_()
				);
			this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
			}
		@Override
		public String m_7705_()
			{
			return "tile.WG_WoodenDevice.cobbleGen";
			}

		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> b)
			{
			b.m_61104_(FACING);
			}
		@Override
		public BlockState m_5573_(BlockPlaceContext c)
			{
			// A newly placed block faces the reverse of the direction that c.m_8125_ gives.
			return this.m_49966_().m_61124_(FACING, c.m_8125_().m_122424_());
			}

		@Override
		public RenderShape m_7514_(BlockState state)
			{
			return RenderShape.ENTITYBLOCK_ANIMATED;
			}
		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
			{
			return new ExtruderTile(pos, state);
			}
		
		@Override
		public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type)
			{
			// Unlike Ageing, this ticker runs whatever f_46443_ is; tick itself checks that flag
			// before playing the first sound and before producing.
			return m_152132_(type, Content.EXTRUDER_TILE.get(), (tickLevel, tickPos, tickState, tickEntity) -> ExtruderTile.tick(tickLevel, tickPos, tickState, tickEntity));
			}
		
		@Override
		public InteractionResult onWandUseFirst(ItemStack wand, UseOnContext c)
			{
			// Only while f_46443_ is false, the facing becomes the face from m_43719_, or its
			// opposite when a player is present and m_6144_ is true for them.
			if(!c.m_43725_().f_46443_)
				c.m_43725_().m_46597_(c.m_8083_(), c.m_43725_().m_8055_(c.m_8083_())
					.m_61124_(FACING, (c.m_43723_()!=null&&c.m_43723_().m_6144_()?c.m_43719_().m_122424_(): c.m_43719_())));
			return InteractionResult.m_19078_(c.m_43725_().f_46443_);
			}
		}
	public static class ExtruderTile extends BlockEntity
		{
		/**
		 * Ticks counted toward the next output; it goes back to 0 after each output and whenever
		 * canWork fails.
		 */
		public int progress;

		public ExtruderTile(BlockPos pos, BlockState state)
			{
			super(Content.EXTRUDER_TILE.get(), pos, state);
			}

		/**
		 * False when there is no level or m_276867_ is true here. Otherwise true when no block
		 * entity sits on the output side, when that entity has no item handler, or when a
		 * simulated insert of one item leaves nothing over.
		 */
		public boolean canWork()
			{
			if(this.f_58857_!=null&&!this.f_58857_.m_276867_(this.f_58858_))
				{
				Direction dir = this.m_58900_().m_61143_(Extruder.FACING);
				BlockEntity te = this.f_58857_.m_7702_(this.f_58858_.m_121945_(dir));
				if(te==null)
					return true;
				// Asks the neighbour for the side that faces back at this block; with FACING EAST,
				// the east neighbour is asked for its WEST side.
				IItemHandler inv = handler(te, dir.m_122424_());
				return inv==null||ItemHandlerHelper.insertItemStacked(inv, new ItemStack(Items.f_42594_), true).m_41619_();
				}
			return false;
			}
		/** The item handler of {@code te} on {@code side}: its capability, else its container wrapped, sided where it is sided. */
		static IItemHandler handler(BlockEntity te, Direction side)
			{
			IItemHandler inv = te.getCapability(ForgeCapabilities.ITEM_HANDLER, side).orElse(null);
			// WorldlyContainer is tested before Container because it is also a Container, and only
			// the sided wrapper limits access to the slots of the given side.
			if(inv==null&&te instanceof WorldlyContainer)
				inv = new SidedInvWrapper((WorldlyContainer)te, side);
			else if(inv==null&&te instanceof Container)
				inv = new InvWrapper((Container)te);
			return inv;
			}
		public static void tick(Level level, BlockPos pos, BlockState state, ExtruderTile tile)
			{
			// A blocked tick resets the count, so an output needs 40 unblocked ticks in a row.
			if(!tile.canWork())
				{
				tile.progress = 0;
				return;
				}
			// The first sound plays at 32, eight ticks before the output at 40. If m_188501_
			// returns values from 0 to 1, the pitch is 2.6 plus 0.8 times their difference, which
			// puts it between 1.8 and 3.4.
			if(++tile.progress==32&&!level.f_46443_)
				level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, .5F, 2.6f+(level.f_46441_.m_188501_()-level.f_46441_.m_188501_())*.8F);
			if(tile.progress<40)
				return;
			tile.progress = 0;
			// The count resets on both sides; only where f_46443_ is false does the block insert
			// or spawn anything.
			if(level.f_46443_)
				return;

			Direction dir = state.m_61143_(Extruder.FACING);
			ItemStack stack = new ItemStack(Items.f_42594_);
			BlockEntity te = level.m_7702_(pos.m_121945_(dir));
			if(te!=null)
				{
				IItemHandler inv = handler(te, dir.m_122424_());
				if(inv!=null)
					stack = ItemHandlerHelper.insertItemStacked(inv, stack, false);
				}
			if(!stack.m_41619_())
				{
				// The item spawns 0.66 past the centre toward FACING, at height 0.4 for horizontal
				// faces and 0.5 ± 0.66 for vertical ones; EAST gives x+1.16, y+0.4, z+0.5.
				ItemEntity item = new ItemEntity(level,
					pos.m_123341_()+.5+dir.m_122429_()*.66,
					pos.m_123342_()+(dir.m_122434_()==Direction.Axis.Y?.5+dir.m_122430_()*.66: .4),
					pos.m_123343_()+.5+dir.m_122431_()*.66,
					stack);
				// The speed is 0.075 along the facing axis in its direction, with 0.025 upward for
				// horizontal faces; EAST gives (0.075, 0.025, 0) and DOWN gives (0.025, -0.075,
				// 0.025).
				item.m_20334_(dir.m_122434_()==Direction.Axis.Y?.025: dir.m_122429_()*.075, dir.m_122434_()==Direction.Axis.Y?dir.m_122430_()*.075: .025, dir.m_122434_()==Direction.Axis.Y?.025: dir.m_122431_()*.075);
				level.m_7967_(item);
				}

			// The second sound plays on every output, even when the whole stack went into the
			// neighbour.
			level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.BLOCKS, .5F, 2.6f+(level.f_46441_.m_188501_()-level.f_46441_.m_188501_())*.8F);
			}
		}
	}
