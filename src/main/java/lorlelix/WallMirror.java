/*
 * A two-block-tall, wall-hung mirror: placing the item sets a lower half and then a matching upper
 * half above it, and removing either half takes the other down too. Only the lower half's block
 * entity carries state. Right-clicking either half calls toggle on it, and each tick it advances
 * the activation transition through WallMirrorRules, pushing an update to clients whenever one of
 * its flags changes. It also defines a box in front of the mirror whose players are listed by
 * reflectedPlayers. The item form draws with a custom renderer from WallMirrorClient.
 */
package lorlelix;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.config.TCConfig;

import thaumcraft.api.research.ResearchCategories;

public class WallMirror extends BaseEntityBlock
{
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
	public static final RegistryObject<Block> BLOCK = Content.BLOCKS.register("wall_mirror", WallMirror::new);
	public static final RegistryObject<Item> ITEM = Content.ITEMS.register("wall_mirror", () -> new MirrorItem(BLOCK.get()));
	public static final RegistryObject<BlockEntityType<Tile>> TILE = Content.TILES.register("wall_mirror",
			() -> BlockEntityType.Builder.of(Tile::new, BLOCK.get()).build(null));

	public static void register()
	{
		// The research entry "jaltabex:WALLMIRROR" is enabled only while the server config's
		// allowMirrors value is true.
		ResearchCategories.registerEnablement("jaltabex:WALLMIRROR", () -> TCConfig.SERVER.allowMirrors.get());
	}

	public WallMirror()
	{
		// Zero hardness and resistance make it break instantly, and no mob can spawn on it.
		super(BlockBehaviour.Properties.of().strength(0, 0).noOcclusion().isValidSpawn((s, l, p, t) -> false));
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	public String getDescriptionId()
	{
		return "tile.WG_WallMirror";
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b)
	{
		b.add(FACING, HALF);
	}

	@Override
	public RenderShape getRenderShape(BlockState state)
	{
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext c)
	{
		BlockPos p = c.getClickedPos();
		// Placement needs room for the upper half: with a max build height of 320, a click at y
		// 319 gives 320, which is not below 320, so null is returned and nothing is placed.
		if(p.getY()+1 < c.getLevel().getMaxBuildHeight() && c.getLevel().isEmptyBlock(p.above()))
			return defaultBlockState().setValue(FACING, c.getHorizontalDirection().getOpposite());
		return null;
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		// The upper half copies the lower half's facing, which onRemove later relies on to
		// recognise its partner.
		level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
	{
		// Each shape is a one-pixel slab on the back edge of the block space; NORTH falls to
		// default, putting the slab at z 15 to 16.
		return switch(state.getValue(FACING))
		{
			case SOUTH -> box(0, 0, 0, 16, 16, 1);
			case WEST -> box(15, 0, 0, 16, 16, 16);
			case EAST -> box(0, 0, 0, 1, 16, 16);
			default -> box(0, 0, 15, 16, 16, 16);
		};
	}

	@Override
	public VoxelShape getOcclusionShape(BlockState state, BlockGetter level, BlockPos pos)
	{
		return Shapes.empty();
	}

	@Override
	public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult rtr)
	{
		if(!level.isClientSide && !player.isShiftKeyDown())
		{
			// Clicks on the upper half are redirected to the lower half, since the upper Tile
			// never ticks.
			BlockPos p = state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
			if(level.getBlockEntity(p) instanceof Tile t)
				t.toggle();
		}
		// Returns SUCCESS on the client and CONSUME on the server, whether or not a toggle
		// happened.
		return InteractionResult.sidedSuccess(level.isClientSide);
	}

	@Override
	public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos from, boolean moving)
	{
		// Only emptiness of the partner position is checked: once it is air, this half removes
		// itself.
		BlockPos p2 = state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos.above();
		if(level.isEmptyBlock(p2))
			level.removeBlock(pos, false);
	}
	
	@Override
	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving)
	{
		// Runs only when the block type really changes. The HALF and FACING checks ensure that
		// only this mirror's own partner is removed, not a separate mirror stacked next to it.
		if(!state.is(newState.getBlock()))
		{
			BlockPos p2 = state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos.above();
			BlockState s2 = level.getBlockState(p2);
			if(s2.is(this) && s2.getValue(HALF) != state.getValue(HALF) && s2.getValue(FACING) == state.getValue(FACING))
				level.removeBlock(p2, false);
		}
		super.onRemove(state, level, pos, newState, moving);
	}

	@Override
	public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player)
	{
		// In creative mode, breaking the lower half still drops one mirror item; the upper half
		// never does.
		if(!level.isClientSide && player.isCreative() && state.getValue(HALF) == DoubleBlockHalf.LOWER)
			popResource(level, pos, new ItemStack(ITEM.get()));
		super.playerWillDestroy(level, pos, state, player);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new Tile(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type)
	{
		// The ticker is attached only for this block's TILE type, and it runs on both client and
		// server.
		return createTickerHelper(type, TILE.get(), (l, p, s, t) -> ((Tile)t).tick());
	}

	public static class Tile extends BlockEntity
	{
		/**
		 * Frame counter of the activation transition, as returned by WallMirrorRules.advance.
		 */
		public int activationAnimation;
		/**
		 * Reset to 0 on any tick that began with a transition in progress.
		 */
		public int animation;
		public boolean active;
		public boolean activating;
		public boolean deactivating;

		public Tile(BlockPos pos, BlockState state)
		{
			super(TILE.get(), pos, state);
		}

		public boolean dummy()
		{
			return getBlockState().getValue(HALF) == DoubleBlockHalf.UPPER;
		}

		public Direction facing()
		{
			return getBlockState().getValue(FACING);
		}

		public void toggle()
		{
			// A request made while a transition is already underway changes nothing, so repeated
			// clicks do not restart it; sync still runs.
			if(active && !deactivating)
				deactivating = true;
			else if(!active && !activating)
				activating = true;
			sync();
		}

		public void tick()
		{
			// The upper half's entity exists only to satisfy the block and keeps no state of its
			// own.
			if(dummy())
				return;
			boolean wasActive = active;
			boolean wasActivating = activating;
			boolean wasDeactivating = deactivating;
			WallMirrorRules.Step step = WallMirrorRules.advance(activationAnimation, active, activating, deactivating);
			activationAnimation = step.frame();
			active = step.active();
			activating = step.activating();
			deactivating = step.deactivating();
			if(wasActivating || wasDeactivating)
				animation = 0;
			// Sync happens only on flag changes, not on every frame, so clients step
			// activationAnimation with their own ticker between updates.
			if(wasActive != active || wasActivating != activating || wasDeactivating != deactivating)
				sync();
		}

		public void sync()
		{
			setChanged();
			if(level != null && !level.isClientSide)
				level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 2);
		}

		@Override
		protected void saveAdditional(CompoundTag com)
		{
			super.saveAdditional(com);
			com.putBoolean("isActive", active);
			com.putBoolean("isDummy", dummy());
			com.putInt("facing", facing().get3DDataValue());
		}

		@Override
		public void load(CompoundTag com)
		{
			super.load(com);
			// Keys that are missing read as 0 or false. Data written by saveAdditional lacks the
			// transition keys, so it restores with the transition cleared; the full set arrives
			// only through getUpdateTag.
			active = com.getBoolean("isActive");
			activationAnimation = com.getInt("activationAnimation");
			animation = com.getInt("animation");
			activating = com.getBoolean("activating");
			deactivating = com.getBoolean("deactivating");
		}

		@Override
		public CompoundTag getUpdateTag()
		{
			// saveWithoutMetadata runs saveAdditional, and the transition fields are then added on
			// top for the client copy.
			CompoundTag com = saveWithoutMetadata();
			com.putInt("activationAnimation", activationAnimation);
			com.putInt("animation", animation);
			com.putBoolean("activating", activating);
			com.putBoolean("deactivating", deactivating);
			return com;
		}

		@Override
		public ClientboundBlockEntityDataPacket getUpdatePacket()
		{
			return ClientboundBlockEntityDataPacket.create(this);
		}

		@Override
		public AABB getRenderBoundingBox()
		{
			// The box is stretched one block up so that rendering covers the upper half as well.
			return new AABB(worldPosition).expandTowards(0, 1, 0);
		}

		public AABB reflectedArea()
		{
			Direction dir = facing();
			// The box reaches 8 blocks out from the front, 2 to each side and 0.5 behind. Facing
			// NORTH at (0,64,0), the local box (-2..2, -1..2, -8..0.5) moves by (0.5,65,0.5) to x
			// -1.5..2.5, y 64..67, z -7.5..1.
			double mnx = dir.getAxis() == Direction.Axis.Z ? -2 : dir == Direction.WEST ? -8 : -.5;
			double mxx = dir.getAxis() == Direction.Axis.Z ? 2 : dir == Direction.WEST ? .5 : 8;
			double mnz = dir.getAxis() == Direction.Axis.X ? -2 : dir == Direction.NORTH ? -8 : -.5;
			double mxz = dir.getAxis() == Direction.Axis.X ? 2 : dir == Direction.NORTH ? .5 : 8;
			return new AABB(mnx, -1, mnz, mxx, 2, mxz).move(worldPosition.getX()+.5, worldPosition.getY()+1, worldPosition.getZ()+.5);
		}

		public List<Player> reflectedPlayers()
		{
			// Without a level the list is empty instead of a query being made.
			return level == null ? List.of() : level.getEntitiesOfClass(Player.class, reflectedArea());
		}
	}
	
	public static class MirrorItem extends BlockItem
	{
		public MirrorItem(Block blockIn)
		{
			super(blockIn, new Item.Properties());
		}
		
		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer)
		{
			consumer.accept(new IClientItemExtensions()
			{
				private BlockEntityWithoutLevelRenderer renderer;
				
				@Override
				public BlockEntityWithoutLevelRenderer getCustomRenderer()
				{
					// The renderer is built lazily on first request and then reused by this
					// extension.
					if(renderer==null)
						renderer = new WallMirrorClient.ItemRenderer();
					return renderer;
				}
			});
		}
	}
}
