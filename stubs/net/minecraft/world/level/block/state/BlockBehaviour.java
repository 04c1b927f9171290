// Stand-in for Minecraft's BlockBehaviour: only the members this mod calls. The base behaviour every block hands out.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return use(state, level, pos, player, hand, hit); }
	public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return getShape(state, level, pos, context); }
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return getCollisionShape(state, level, pos, context); }
	public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_(); }
	public VoxelShape getOcclusionShape(BlockState state, BlockGetter level, BlockPos pos) { return m_5940_(state, level, pos, CollisionContext.m_82749_()); }
	public RenderShape m_7514_(BlockState state) { return getRenderShape(state); }
	public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) { onRemove(state, level, pos, newState, moving); }
	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) { if (!state.m_60713_(newState.m_60734_())) level.m_46747_(pos); }
	public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos from, boolean moving) { neighborChanged(state, level, pos, block, from, moving); }
	public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos from, boolean moving) {}
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
	public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) { return false; }
	public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction side) { return 0; }
	public boolean m_6864_(BlockState state) { return state.m_60795_() || !state.m_60819_().m_76178_(); }
	public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) { return properties.lootTable ? LootTable.blockDrops(state) : List.of(); }

	// turns every horizontal facing and swaps the x/z axis, as the vanilla directional blocks do
	@SuppressWarnings({"unchecked", "rawtypes"})
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		// Minecraft's base rotate returns the state unchanged and leaves each block class to turn
		// its own properties, but this stub turns them for every block.
		for (Property p : state.m_61148_().keySet()) {
			Object value = state.m_61143_(p);
			if (value instanceof Direction d && d.m_122434_().m_122479_()) state = state.m_61124_(p, rotation.m_55954_(d));
			else if (value instanceof Direction.Axis a && a != Direction.Axis.Y && (rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90))
				state = state.m_61124_(p, a == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X);
		}
		return state;
	}

	public interface StateArgumentPredicate<A> { boolean test(BlockState state, BlockGetter level, BlockPos pos, A arg); }

	public static class Properties {
		public float destroyTime, explosionResistance;
		public boolean hasCollision = true, canOcclude = true, isRandomlyTicking, lootTable = true;
		public ToIntFunction<BlockState> lightEmission = state -> 0;
		public StateArgumentPredicate<EntityType<?>> isValidSpawn = (state, level, pos, type) -> true;

		public static Properties of() { return new Properties(); }
		public static Properties m_60926_(BlockBehaviour block) { return copy(block); }
		public static Properties copy(BlockBehaviour block) {
			Properties p = new Properties(), from = block.properties;
			p.destroyTime = from.destroyTime; p.explosionResistance = from.explosionResistance; p.hasCollision = from.hasCollision; p.canOcclude = from.canOcclude;
			p.isRandomlyTicking = from.isRandomlyTicking; p.lightEmission = from.lightEmission; p.isValidSpawn = from.isValidSpawn;
			return p;
		}
		public Properties m_60913_(float destroyTime, float explosionResistance) { return strength(destroyTime, explosionResistance); }
		/**
		 * This stub stores the resistance as given, while Minecraft clamps a negative explosion
		 * resistance to zero.
		 */
		public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
		public Properties m_60955_() { return noOcclusion(); }
		public Properties noOcclusion() { canOcclude = false; return this; }
		public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
		public Properties m_60977_() { isRandomlyTicking = true; return this; }
		public Properties m_222994_() { lootTable = false; return this; }
		public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
		public Properties m_60922_(StateArgumentPredicate<EntityType<?>> spawn) { return isValidSpawn(spawn); }
		public Properties isValidSpawn(StateArgumentPredicate<EntityType<?>> spawn) { isValidSpawn = spawn; return this; }
	}
}
