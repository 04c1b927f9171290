/*
 * Makes a stone-like block that has no collision while redstone powers any block in its
 * face-connected group, and that can be made to look like another full block. Every block entity
 * in a group shares one Network, which is found by a flood fill. The server ticker rebuilds the
 * Network when it is marked invalid and then updates it, which sets PASSABLE on each loaded
 * member. Neighbour changes, removal and loading only clear the valid flag, so the rebuild waits
 * for the next tick. Right-clicking with a block item stores a camouflage state, which is saved,
 * synced to clients and passed to the model as model data.
 */
package lorlelix;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;

public class EtherealWall extends BaseEntityBlock
{
	/**
	 * Read by getCollisionShape and written only by Network.update.
	 */
	public static final BooleanProperty PASSABLE = BooleanProperty.create("passable");

	public EtherealWall()
	{
		super(BlockBehaviour.Properties.copy(Blocks.STONE)
				.strength(4F, 6F)
				.isValidSpawn((state, level, pos, type) -> false)
				.noOcclusion());
		// Walls start solid until a network update finds a signal.
		this.registerDefaultState(this.stateDefinition.any().setValue(PASSABLE, false));
	}

	@Override
	public String getDescriptionId()
	{
		return "tile.WG_StoneDevice.etherealWall";
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(PASSABLE);
	}

	@Override
	public RenderShape getRenderShape(BlockState state)
	{
		return RenderShape.MODEL;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter levelIn, BlockPos pos, CollisionContext ctx)
	{
		return state.getValue(PASSABLE) ? Shapes.empty() : Shapes.block();
	}

	@Override
	public int getLightEmission(BlockState state, BlockGetter getter, BlockPos pos)
	{
		// Light comes from the camouflage state, so a wall dressed as a glowing block glows too;
		// setCamouflage asks the light engine to recheck the position so this value takes effect.
		return getter.getBlockEntity(pos) instanceof Tile tile && tile.camouflage != null
				? tile.camouflage.getLightEmission(getter, pos)
				: 0;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new Tile(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level world, BlockState state, BlockEntityType<T> type)
	{
		// Networks exist only on the server; clients learn of PASSABLE through the block state
		// changes that update sends.
		return world.isClientSide
				? null
				: createTickerHelper(type, Content.ETHEREAL_TILE.get(), (w, pos, st, tile) -> Tile.tick(w, pos, st, tile));
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos neighbor, boolean moving)
	{
		// A neighbour change may join or split the group, so the next member to tick rebuilds it.
		if(world.getBlockEntity(pos) instanceof Tile tile && tile.network!=null)
			tile.network.valid = false;
	}

	@Override
	public void onRemove(BlockState state, Level world, BlockPos pos, BlockState next, boolean moving)
	{
		// The is-check skips changes where only the state changes, such as PASSABLE flipping in
		// Network.update, which would otherwise force a rebuild after every toggle.
		if(!state.is(next.getBlock()) && world.getBlockEntity(pos) instanceof Tile tile && tile.network!=null)
			tile.network.valid = false;
		super.onRemove(state, world, pos, next, moving);
	}

	@Override
	public InteractionResult use(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		if(world.getBlockEntity(pos) instanceof Tile tile)
		{
			ItemStack stack = player.getItemInHand(hand);
			BlockState camo = null;
			if(stack.getItem() instanceof BlockItem blockItem)
			{
				// Sneaking, or holding another ethereal wall, passes so that the item is placed
				// normally instead of used as camouflage.
				if(player.isShiftKeyDown() || blockItem.getBlock() instanceof EtherealWall)
					return InteractionResult.PASS;
				camo = blockItem.getBlock().defaultBlockState();
				// Only full-cube blocks drawn with a model are accepted as camouflage.
				if(camo.getRenderShape()!=RenderShape.MODEL || !Block.isShapeFullBlock(camo.getShape(world, pos)))
					return InteractionResult.PASS;
				// Pillar-like blocks line up with the clicked face: clicking the top face with a
				// log gives a Y-axis log.
				if(camo.hasProperty(BlockStateProperties.AXIS))
					camo = camo.setValue(BlockStateProperties.AXIS, hit.getDirection().getAxis());
			}
			else if(!player.isShiftKeyDown())
				return InteractionResult.PASS;
			if(!world.isClientSide)
				tile.setCamouflage(camo);
			return InteractionResult.sidedSuccess(world.isClientSide);
		}
		return InteractionResult.PASS;
	}

	public static class Network
	{
		public boolean valid = true;
		/**
		 * Long.MIN_VALUE never equals a real game time, so the first call always runs.
		 */
		private long checked = Long.MIN_VALUE;
		private final Set<BlockPos> members = new HashSet<>();

		public void update(Level world)
		{
			// Every member's ticker calls update on the same shared Network, so this guard does
			// the work once per game tick instead of once per member.
			if(checked==world.getGameTime())
				return;
			checked = world.getGameTime();
			boolean passable = false;
			// One powered, loaded member is enough to make the whole group passable.
			for(BlockPos pos : members)
				if(world.isLoaded(pos) && world.hasNeighborSignal(pos))
				{
					passable = true;
					break;
				}
			for(BlockPos pos : members)
				if(world.isLoaded(pos))
				{
					BlockState cur = world.getBlockState(pos);
					// The block check skips positions that were replaced since the last rebuild.
					// Flag 2 updates clients without notifying neighbours, so toggling does not
					// trigger neighborChanged.
					if(cur.getBlock() instanceof EtherealWall && cur.getValue(PASSABLE)!=passable)
						world.setBlock(pos, cur.setValue(PASSABLE, passable), 2);
				}
		}
	}

	public static class Tile extends BlockEntity
	{
		public static final ModelProperty<BlockState> CAMOUFLAGE = new ModelProperty<>();

		public BlockState camouflage;
		private Network network;

		public Tile(BlockPos pos, BlockState state)
		{
			super(Content.ETHEREAL_TILE.get(), pos, state);
		}

		public static void tick(Level world, BlockPos pos, BlockState state, Tile tile)
		{
			// The first member to tick after invalidation rebuilds the network for the whole
			// group; the other members then already hold the new, valid network.
			if(tile.network==null || !tile.network.valid)
				tile.rebuild();
			tile.network.update(world);
		}

		private void rebuild()
		{
			Network network = new Network();
			ArrayDeque<BlockPos> search = new ArrayDeque<>();
			// Breadth-first search over the six face neighbours. Unloaded or already-claimed
			// positions are skipped, so the search stops at the group's edge and at unloaded
			// chunks.
			search.add(this.worldPosition);
			while(!search.isEmpty())
			{
				BlockPos pos = search.removeFirst();
				if(!this.level.isLoaded(pos) || network.members.contains(pos))
					continue;
				if(this.level.getBlockEntity(pos) instanceof Tile tile)
				{
					network.members.add(pos);
					// Each member found gets this same object, so one rebuild serves the whole
					// group.
					tile.network = network;
					for(Direction dir : Direction.values())
						search.add(pos.relative(dir));
				}
			}
			this.network = network;
		}

		@Override
		public void onLoad()
		{
			super.onLoad();
			// A newly loaded tile may join an existing network, so neighbouring networks are invalidated.
			if(this.level!=null)
				for(Direction dir : Direction.values())
					if(this.level.isLoaded(this.worldPosition.relative(dir))
							&& this.level.getBlockEntity(this.worldPosition.relative(dir)) instanceof Tile tile
							&& tile.network!=null)
						tile.network.valid = false;
		}

		@Override
		public void setRemoved()
		{
			// The remaining members rebuild on their next tick, which may split the group into two
			// networks.
			if(this.network!=null)
				this.network.valid = false;
			super.setRemoved();
		}

		public void setCamouflage(BlockState camouflage)
		{
			this.camouflage = camouflage;
			this.setChanged();
			this.requestModelDataUpdate();
			if(this.level!=null)
			{
				// Sends the new camouflage to clients through getUpdatePacket so they re-render
				// the block.
				this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
				this.level.getChunkSource().getLightEngine().checkBlock(this.worldPosition);
			}
		}

		@Override
		public ModelData getModelData()
		{
			return this.camouflage==null
					? ModelData.EMPTY
					: ModelData.builder().with(CAMOUFLAGE, this.camouflage).build();
		}

		@Override
		public void load(CompoundTag nbt)
		{
			super.load(nbt);
			this.camouflage = nbt.contains("camouflage")
					? NbtUtils.readBlockState(BuiltInRegistries.BLOCK.asLookup(), nbt.getCompound("camouflage"))
					: null;
			// Saved data naming an ethereal wall or air is treated as no camouflage.
			if(this.camouflage!=null && (this.camouflage.getBlock() instanceof EtherealWall || this.camouflage.isAir()))
				this.camouflage = null;
			// Lets the model pick up any camouflage read here, including camouflage that arrives
			// as synced data on the client.
			this.requestModelDataUpdate();
		}

		@Override
		protected void saveAdditional(CompoundTag nbt)
		{
			super.saveAdditional(nbt);
			if(this.camouflage!=null)
				nbt.put("camouflage", NbtUtils.writeBlockState(this.camouflage));
		}

		@Override
		public CompoundTag getUpdateTag()
		{
			// Sends the full saved data, camouflage included, so a client sees the camouflage as
			// soon as the chunk arrives.
			return this.saveWithoutMetadata();
		}

		@Override
		public ClientboundBlockEntityDataPacket getUpdatePacket()
		{
			return ClientboundBlockEntityDataPacket.create(this);
		}
	}
}
