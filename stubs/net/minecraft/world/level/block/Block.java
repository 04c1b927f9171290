// Stand-in for Minecraft's Block: only the members this mod calls.
package net.minecraft.world.level.block;


import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_ALL = 3;
	protected final StateDefinition<Block, BlockState> f_49792_, stateDefinition;
	private BlockState defaultState;

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		m_7926_(builder);
		f_49792_ = stateDefinition = builder.create(BlockState::new);
		m_49959_(f_49792_.m_61090_());
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { createBlockStateDefinition(builder); }
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }
	protected final void m_49959_(BlockState state) { registerDefaultState(state); }
	protected final void registerDefaultState(BlockState state) { defaultState = state; }
	public final BlockState m_49966_() { return defaultBlockState(); }
	public final BlockState defaultBlockState() { return defaultState; }

	public MutableComponent m_49954_() { return Component.m_237115_(m_7705_()); }
	public float m_7325_() { return properties.explosionResistance; }
	public String m_7705_() { return getDescriptionId(); }
	public String getDescriptionId() { ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this); return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_(); }
	/**
	 * Takes the item with the block's own id; vanilla maps a block to its block item, whose id can
	 * differ, as a wall torch gives the torch.
	 */
	@Override public Item m_5456_() { return ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(this)); }
	public BlockState m_5573_(BlockPlaceContext context) { return getStateForPlacement(context); }
	public BlockState getStateForPlacement(BlockPlaceContext context) { return m_49966_(); }
	public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) { setPlacedBy(level, pos, state, placer, stack); }
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) { playerWillDestroy(level, pos, state, player); }
	public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {}
	public void m_214162_(BlockState state, Level level, BlockPos pos, net.minecraft.util.RandomSource random) {}
	public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) { return properties.lightEmission.applyAsInt(state); }

	public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return box(x1, y1, z1, x2, y2, z2); }
	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.m_83064_(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)); }
	/**
	 * Needs one box equal to the unit cube; vanilla tests the union of the shape's boxes.
	 */
	public static boolean isShapeFullBlock(VoxelShape shape) { return shape.m_83299_().stream().anyMatch(b -> b.equals(new AABB(0, 0, 0, 1, 1, 1))); }
	// true where one box of the shape covers the whole face
	public static boolean m_49918_(VoxelShape shape, Direction face) {
		// A face covered only jointly by several boxes counts as not full, where vanilla merges
		// the boxes first.
		for (AABB b : shape.m_83299_()) {
			boolean full = switch (face.m_122434_()) {
				case X -> b.f_82289_ <= 0 && b.f_82292_ >= 1 && b.f_82290_ <= 0 && b.f_82293_ >= 1 && (face == Direction.WEST ? b.f_82288_ <= 0 : b.f_82291_ >= 1);
				case Y -> b.f_82288_ <= 0 && b.f_82291_ >= 1 && b.f_82290_ <= 0 && b.f_82293_ >= 1 && (face == Direction.DOWN ? b.f_82289_ <= 0 : b.f_82292_ >= 1);
				case Z -> b.f_82288_ <= 0 && b.f_82291_ >= 1 && b.f_82289_ <= 0 && b.f_82292_ >= 1 && (face == Direction.NORTH ? b.f_82290_ <= 0 : b.f_82293_ >= 1);
			};
			if (full) return true;
		}
		return false;
	}
	/**
	 * Returns the state unchanged; vanilla runs each direction's shape update against the
	 * neighbors.
	 */
	public static BlockState m_49931_(BlockState state, LevelAccessor level, BlockPos pos) { return state; }
	public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { popResource(level, pos, stack); }
	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		// Spawns at the block's center, without vanilla's random offset or its doTileDrops
		// game-rule check.
		if (!level.f_46443_ && !stack.m_41619_()) level.m_7967_(new ItemEntity(level, pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5, stack));
	}
	public static void m_49892_(BlockState state, Level level, BlockPos pos, BlockEntity be) {
		if (level instanceof ServerLevel server) for (ItemStack stack : state.m_60734_().m_49635_(state, new LootParams.Builder(server))) m_49840_(level, pos, stack);
	}
	@Override public String toString() { ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this); return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}"; }
}
