/*
 * Block for rose vines that stores an age from 0 to 5 and one boolean for each horizontal side and
 * for up, set where a sturdy face touches it. Placement and climbing both compute those flags with
 * attachments. Each random tick calls grow, which has a one-in-four chance to act. It raises the
 * age until the vine is mature, then places a fresh vine in the air above when a sturdy wall
 * stands beside that space. The block has no collision and drops one rose item when sheared.
 */
package lorlelix;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IForgeShearable;

/** Rose vines: grow on the ground until mature, then climb straight up along solid walls. */
public class RoseVines extends Block implements IForgeShearable {
	public static final int MATURE = 5;
	/**
	 * Age runs from 0 to MATURE inclusive, six values in all.
	 */
	public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, MATURE);
	public static final Map<Direction, BooleanProperty> FACES = new EnumMap<>(Direction.class);
	static {
		// DOWN is left out, so no property records a floor below; the EnumMap iterates in
		// Direction order.
		for (Direction face : List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP))
			FACES.put(face, BooleanProperty.m_61465_(face.m_7912_()));
	}

	public RoseVines() {
		// Copies the given vanilla block's properties, then removes collision and turns random
		// ticks on.
		super(Properties.m_60926_(Blocks.f_50191_).m_60910_().m_60977_());
		// Default state: age 0 and no side attached.
		BlockState state = f_49792_.m_61090_().m_61124_(AGE, 0);
		for (BooleanProperty face : FACES.values()) state = state.m_61124_(face, false);
		m_49959_(state);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(AGE);
		FACES.values().forEach(builder::m_61104_);
	}

	/** The state with each face set where a solid wall stands against it. */
	public BlockState attachments(Level level, BlockPos pos, BlockState state) {
		for (Map.Entry<Direction, BooleanProperty> face : FACES.entrySet()) {
			BlockPos wall = pos.m_121945_(face.getKey());
			// Each flag asks whether the neighbouring block's face that points back toward this
			// position is sturdy.
			state = state.m_61124_(face.getValue(), level.m_8055_(wall).m_60783_(level, wall, face.getKey().m_122424_()));
		}
		return state;
	}

	/** One growth step: age until mature, then climb into the air above when a wall there holds the vine. */
	public void grow(ServerLevel level, BlockPos pos, RandomSource random, boolean force) {
		// Unless forced, only one call in four goes on, when the random number below 4 is 0.
		if (!force && random.m_188503_(4) != 0) return;
		BlockState state = level.m_8055_(pos);
		if (state.m_61143_(AGE) < MATURE) {
			// Flag 2 sends the new state to clients without notifying neighbours.
			level.m_7731_(pos, state.m_61124_(AGE, state.m_61143_(AGE) + 1), 2);
			return;
		}
		BlockPos above = pos.m_7494_();
		// Climbing needs air above; the new vine starts from the default state at age 0, so it
		// must mature again before climbing further.
		if (!level.m_46859_(above)) return;
		BlockState climbing = attachments(level, above, m_49966_());
		// Up does not count as a hold: the vine is placed only when at least one of the four walls
		// around the new space is sturdy, and it is placed once.
		for (Direction face : List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST))
			if (climbing.m_61143_(FACES.get(face))) {
				level.m_7731_(above, climbing, 2);
				return;
			}
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		grow(level, pos, random, false);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return attachments(context.m_43725_(), context.m_8083_(), m_49966_());
	}

	@Override
	public List<ItemStack> onSheared(Player player, ItemStack item, Level level, BlockPos pos, int fortune) {
		// Shearing always yields exactly one rose item, whatever the age or fortune.
		return List.of(new ItemStack(Content.ROSE_ITEM.get()));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Outline shape: a full-height column inset by one pixel on every side.
		return Block.m_49796_(1, 0, 1, 15, 16, 15);
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// An empty collision shape, so entities pass through the vine.
		return Shapes.m_83040_();
	}
}
