/*
 * Turns a 3×3×3 arrangement of ordinary blocks into one multiblock furnace when a researched
 * player uses a casting wand on it, and reverts it when any part is replaced by another block.
 * Every cell stores its index 0–26 in PART, and offset maps that index to a position relative to
 * the bottom-centre part 4. The part-4 Tile is the master: it holds the input queue and timers,
 * and every other Tile reaches it through owner. Items dropped into the top-centre part 22 are
 * queued on the master. Side ports build up a speed bonus from essentia or vis, and the master's
 * tick smelts the head of the queue, ejects results toward facing and copies its lit state into
 * GLOW on all parts.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.BellowsBlock;
import tc4revival.content.CastingWandItem;
import tc4revival.content.EssentiaTransport;
import tc4revival.research.KnowledgeSavedData;

import thaumcraft.api.ThaumcraftApiHelper;
import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.visnet.VisNetHandler;
import thaumcraft.api.wands.WandTriggerRegistry;

public class BlastFurnace extends BaseEntityBlock {
	/**
	 * PART indexes the cells as y*9 + (z+1)*3 + (x+1) relative to the bottom-centre cell, so 0–8
	 * is the bottom layer, 9–17 the middle layer and 18–26 the top layer.
	 */
	public static final IntegerProperty PART = IntegerProperty.m_61631_("part", 0, 26);
	/**
	 * GLOW is 0 when idle, 1 while smelting and 2 while smelting a recipe flagged special; only
	 * the master's tick writes it, to every part.
	 */
	public static final IntegerProperty GLOW = IntegerProperty.m_61631_("glow", 0, 2);
	/**
	 * Holds owner positions currently being torn down in m_6810_. Reverting one part runs m_6810_
	 * on that neighbour, and this set makes those nested calls skip the teardown instead of
	 * recursing.
	 */
	private static final Set<BlockPos> DISMANTLING = new HashSet<>();

	public BlastFurnace() {
		// The per-state lambda yields 15 for the top-centre part 22, 13 for the middle-layer side
		// parts 10, 12, 14 and 16, and 0 for every other part.
		super(Properties.m_60926_(Blocks.f_50197_).m_60913_(4.0F, 6.0F).m_60922_((state, get, pos, type) -> false)
			.m_60955_().m_60953_(s -> s.m_61143_(PART) == 22 ? 15 : Set.of(10, 12, 14, 16).contains(s.m_61143_(PART)) ? 13 : 0));
		// The default state is the master index 4 with no glow.
		m_49959_(f_49792_.m_61090_().m_61124_(PART, 4).m_61124_(GLOW, 0));
	}

	@Override
	public String m_7705_() {
		return "tile.WG_StoneDevice.blastFurnace";
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.m_61104_(PART, GLOW);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		return new Tile(pPos, pState);
	}

	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		// No ticker is returned when pLevel.f_46443_ is set, so all port and smelting logic runs
		// on the server.
		return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, Content.BLAST_TILE.get(), (lvl, pos, state, blockEntity) -> Tile.tick(lvl, pos, state, (Tile) blockEntity));
	}

	public static BlockPos offset(int part) {
		// Example: part 10 gives (0, 1, -1), the north cell of the middle layer, and part 22 gives
		// (0, 2, 0), the top centre.
		return new BlockPos(part % 3 - 1, part / 9, part % 9 / 3 - 1);
	}

	public static Direction port(int part) {
		// The bottom-layer sides 1, 3, 5, 7 and the middle-layer sides 10, 12, 14, 16 each face
		// out on their own side; every other part reports UP.
		return switch (part) {
			case 1, 10 -> Direction.NORTH;
			case 3, 12 -> Direction.WEST;
			case 5, 14 -> Direction.EAST;
			case 7, 16 -> Direction.SOUTH;
			default -> Direction.UP;
		};
	}

	/**
	 * Gives the block each part reverts to and the block valid expects there. Part 4 and the
	 * middle-layer corners share one block, the other middle cells use a second, the other bottom
	 * cells a third, and the top ring uses stairs facing inward.
	 */
	public static BlockState original(int part) {
		if (part == 22) return Blocks.f_49991_.m_49966_();
		if (part == 4 || Set.of(9, 11, 15, 17).contains(part)) return Blocks.f_50080_.m_49966_();
		if (part >= 9 && part < 18) return Blocks.f_50135_.m_49966_();
		if (part < 18) return Blocks.f_50197_.m_49966_();
		// For the top ring the x edge is checked first, so corner 18 (x = -1, z = -1) gets EAST.
		int x = part % 3 - 1, z = part % 9 / 3 - 1;
		return Blocks.f_50199_.m_49966_().m_61124_(StairBlock.f_56841_,
			x == -1 ? Direction.EAST : x == 1 ? Direction.WEST : z == -1 ? Direction.SOUTH : Direction.NORTH);
	}

	/**
	 * Requires all 27 cells to be loaded, and any mismatch fails the whole check at once. Part 22
	 * must also pass the fluid-state check besides matching its block.
	 */
	public static boolean valid(Level level, BlockPos centre) {
		for (int part = 0; part < 27; part++) {
			BlockPos pos = centre.m_121955_(offset(part));
			if (!level.m_46805_(pos)) return false;
			BlockState state = level.m_8055_(pos);
			// At a top-ring corner such as 18, a stair facing either EAST or SOUTH passes, even
			// though original only produces EAST.
			if (part >= 18 && part != 22) {
				if (!state.m_60713_(Blocks.f_50199_) || state.m_61143_(StairBlock.f_56842_) != Half.BOTTOM) return false;
				Direction facing = state.m_61143_(StairBlock.f_56841_);
				int x = part % 3 - 1, z = part % 9 / 3 - 1;
				// the stair must face inwards along at least one of its edge axes
				if ((x != -1 || facing != Direction.EAST) && (x != 1 || facing != Direction.WEST)
					&& (z != -1 || facing != Direction.SOUTH) && (z != 1 || facing != Direction.NORTH)) return false;
			} else if (!state.m_60713_(original(part).m_60734_()) || part == 22 && !state.m_60819_().m_76170_()) return false;
		}
		return true;
	}

	/**
	 * The cast assumes that setting the state has already created a Tile at the position.
	 */
	public static void form(ServerLevel level, BlockPos centre, Direction facing) {
		for (int part = 0; part < 27; part++) {
			BlockPos pos = centre.m_121955_(offset(part));
			level.m_7731_(pos, Content.BLAST.get().m_49966_().m_61124_(PART, part), Block.UPDATE_ALL);
			Tile tile = (Tile) level.m_7702_(pos);
			// Every part, the master included, records the bottom-centre position, and master()
			// resolves that position later.
			tile.owner = centre;
			tile.facing = facing;
			tile.m_6596_();
		}
	}

	/**
	 * Does nothing unless the player has the research marker. The loops try each of the 27 centres
	 * that would put the clicked block inside a structure (centre = clicked + (x, y - 2, z)), so
	 * the clicked cell can be on any layer. The first valid centre decides the outcome.
	 */
	public static InteractionResult activate(UseOnContext context) {
		if (context.m_43723_() instanceof ServerPlayer player) {
			if (!KnowledgeSavedData.get(player.f_8924_).snapshot(player.m_20148_()).map(k -> k.researchMarkers()
				.contains("jaltabex:INFERNALBLASTFURNACE")).orElse(false)) return InteractionResult.PASS;
			ServerLevel level = player.m_284548_();
			for (int x = -1; x <= 1; x++) for (int y = 0; y <= 2; y++) for (int z = -1; z <= 1; z++) {
				BlockPos centre = context.m_8083_().m_7918_(x, y - 2, z);
				if (!valid(level, centre)) continue;
				// If either check against the player fails for any of the 27 positions, the method
				// returns FAIL before the wand is charged.
				for (int i = 0; i < 27; i++)
					if (!level.m_7966_(player, centre.m_121955_(offset(i))) || !player.m_36204_(centre.m_121955_(offset(i)), Direction.UP, context.m_43722_()))
						return InteractionResult.FAIL;
				Map<Aspect, Integer> cost = Map.of(TCAspects.catalog().require("ignis"), 50, TCAspects.catalog().require("terra"), 50, TCAspects.catalog().require("perditio"), 50);
				// Anything other than a CastingWandItem that can pay 50 each of ignis, terra and
				// perditio fails, and the blocks are left unchanged.
				if (!(context.m_43722_().m_41720_() instanceof CastingWandItem wand) || !wand.consumeForPlayer(context.m_43722_(), player, cost, true, true, true)) return InteractionResult.FAIL;
				// Output is later ejected 2 cells along the facing chosen here.
				form(level, centre, player.m_6350_().m_122424_());
				ThaumcraftApiHelper.addStickyWarpToPlayer(player, 3);
				return InteractionResult.SUCCESS;
			}
			return InteractionResult.PASS;
		}
		return InteractionResult.PASS;
	}

	/**
	 * Matches all four block kinds that original returns apart from part 22's, so formation can
	 * start from any of those cells.
	 */
	public static void init() {
		WandTriggerRegistry.register(new ResourceLocation("jaltabex", "blast_furnace"),
			s -> s.m_60713_(Blocks.f_50197_) || s.m_60713_(Blocks.f_50199_) || s.m_60713_(Blocks.f_50080_) || s.m_60713_(Blocks.f_50135_), BlastFurnace::activate);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter get, BlockPos pos, CollisionContext context) {
		int part = state.m_61143_(PART);
		if (part == 22) return Shapes.m_83040_();
		if (part < 18) return Shapes.m_83144_();
		// slot is the top-ring index 0–8; slot 4 would be part 22, which has already returned.
		int slot = part - 18;
		// Builds a lower half-height slab plus an upper box on the inward side. Slot 0 (x = -1, z
		// = -1) gets x 8–16 and z 8–16; slot 1 (x = 0, z = -1) gets x 0–16 and z 8–16.
		return Shapes.m_83110_(Block.m_49796_(0.0, 0.0, 0.0, 16.0, 8.0, 16.0),
			Block.m_49796_(slot % 3 == 0 ? 8.0 : 0.0, 8.0, slot < 3 ? 8.0 : 0.0, (slot + 1) % 3 == 0 ? 8.0 : 16.0, 16.0, slot > 5 ? 8.0 : 16.0));
	}

	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		int part = state.m_61143_(PART);
		// Each part drops one item of its original block, and part 22 drops nothing.
		return part == 22 ? List.of() : List.of(new ItemStack(original(part).m_60734_()));
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
		// The block check keeps GLOW writes and other same-block state changes from dismantling
		// the furnace.
		if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_) {
			BlockEntity blockEntity = level.m_7702_(pos);
			// add returns false while this owner is already being dismantled, so the reverts below
			// do not re-enter this branch.
			if (blockEntity instanceof Tile tile && tile.owner != null && DISMANTLING.add(tile.owner)) {
				try {
					Tile master = tile.master();
					// The master's queued inputs spill at the broken cell, not at the master's
					// position.
					if (master != null) master.inputs.forEach(input -> Containers.m_18992_(level, pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5, input));
					for (int i = 0; i < 27; i++) {
						BlockPos neighbour = tile.owner.m_121955_(offset(i));
						// The broken cell is skipped because newState is already replacing it, and
						// cells that no longer hold this block are left alone.
						if (!neighbour.equals(pos) && level.m_46805_(neighbour) && level.m_8055_(neighbour).m_60713_(this)) level.m_7731_(neighbour, original(i), Block.UPDATE_ALL);
					}
				} finally {
					// The finally block clears the guard even if a revert throws, so the same
					// owner can be dismantled again later.
					DISMANTLING.remove(tile.owner);
				}
			}
		}
		super.m_6810_(state, level, pos, newState, moving);
	}

	@Override
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
		// Only the top-centre part 22 reacts, and only on the server.
		if (level.f_46443_ || state.m_61143_(PART) != 22) return;
		if (entity instanceof ItemEntity item && level.m_7702_(pos) instanceof Tile tile) {
			Tile master = tile.master();
			if (master == null) return;
			// An item with a matching recipe is queued on the master as a whole stack and its
			// entity removed; any other item is destroyed with particles and a sound.
			if (BlastRecipe.find(level, item.m_32055_()).isPresent()) {
				master.offer(item.m_32055_());
				item.m_146870_();
			} else {
				item.m_146870_();
				((ServerLevel) level).m_8767_(ParticleTypes.f_123756_, pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5, 3, .2, .1, .2, 0);
				level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, .5F, 2.6F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * .8F);
			}
		} else if (entity instanceof LivingEntity && !entity.m_5825_()) {
			// Living entities that fail the m_5825_ check take 3.0 damage and receive
			// m_20254_(10).
			entity.m_6469_(level.m_269111_().m_269233_(), 3.0F);
			entity.m_20254_(10);
		}
	}

	/**
	 * Every part has one of these, but only the part-4 instance uses the queue and timer fields;
	 * the other parts reach it through owner.
	 */
	public static class Tile extends BlockEntity implements IEssentiaTransport {
		/**
		 * owner is null until form sets it, except on part 4. inputs is processed only at index 0;
		 * speedup counts smelting ticks with halved time; remaining and duration are the current
		 * item's ticks left and base time.
		 */
		public BlockPos owner;
		public Direction facing = Direction.NORTH;
		public final List<ItemStack> inputs = new ArrayList<>();
		public int speedup, remaining, duration;
		public boolean special;

		public Tile(BlockPos p, BlockState s) {
			super(Content.BLAST_TILE.get(), p, s);
			// Part 4 owns itself from construction, so its master() resolves even without form.
			if (s.m_61143_(PART) == 4) owner = p;
		}

		public Tile master() {
			// Returns null when owner is unset, the level is absent, owner is unloaded, or the
			// Tile there is not at PART 4; every caller stops on null.
			return owner != null && f_58857_ != null && f_58857_.m_46805_(owner) && f_58857_.m_7702_(owner) instanceof Tile master
				&& master.m_58900_().m_61143_(PART) == 4 ? master : null;
		}

		/**
		 * Merges only when the whole copy fits. For example, a queued 60 plus 10 more of a max-64
		 * item would be 70 > 64, so a new entry of 10 is appended instead of splitting the stack.
		 */
		public void offer(ItemStack stack) {
			ItemStack copy = stack.m_41777_();
			for (ItemStack input : inputs)
				if (ItemStack.m_150942_(input, copy) && input.m_41613_() + copy.m_41613_() <= input.m_41741_()) {
					input.m_41769_(copy.m_41613_());
					m_6596_();
					return;
				}
			inputs.add(copy);
			m_6596_();
		}

		/**
		 * Counts 0–4 BellowsBlocks two cells out on each horizontal side, just past the wall from
		 * the master. Each must have FACING equal to side.m_122424_() and must fail the m_276867_
		 * check.
		 */
		public int bellows() {
			int result = 0;
			for (Direction side : Direction.Plane.HORIZONTAL) {
				BlockPos pos = f_58858_.m_5484_(side, 2);
				if (!f_58857_.m_46805_(pos)) continue;
				BlockState state = f_58857_.m_8055_(pos);
				if (state.m_60734_() instanceof BellowsBlock && state.m_61143_(BellowsBlock.FACING) == side.m_122424_() && !f_58857_.m_276867_(pos)) result++;
			}
			return result;
		}

		public int time() {
			// Example: duration 400 with speedup active gives 200, and 2 bellows × 40 brings it to
			// 120 ticks; large bellows reductions clamp at 1.
			return Math.max(1, duration / (speedup > 0 ? 2 : 1) - bellows() * 40);
		}

		/**
		 * Empty stacks return at once. Otherwise the stack goes into an item handler 2 cells along
		 * facing and one up, and any remainder spawns 1.66 blocks out with a small push that way.
		 */
		public void output(ItemStack stack) {
			if (stack.m_41619_()) return;
			BlockPos pos = f_58858_.m_5484_(facing, 2).m_7494_();
			if (f_58857_.m_46805_(pos)) {
				BlockEntity blockEntity = f_58857_.m_7702_(pos);
				if (blockEntity != null) {
					Optional<IItemHandler> optional = blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, facing.m_122424_()).resolve();
					if (optional.isPresent()) stack = ItemHandlerHelper.insertItemStacked(optional.get(), stack, false);
				}
			}
			if (!stack.m_41619_()) {
				ItemEntity entity = new ItemEntity(f_58857_, f_58858_.m_123341_() + .5 + facing.m_122429_() * 1.66, f_58858_.m_123342_() + 1.4, f_58858_.m_123343_() + .5 + facing.m_122431_() * 1.66, stack.m_41777_());
				entity.m_20334_(facing.m_122429_() * .075, .025, facing.m_122431_() * .075);
				f_58857_.m_7967_(entity);
			}
		}

		public static void tick(Level level, BlockPos pos, BlockState state, Tile tile) {
			int part = state.m_61143_(PART);
			// Only the master, the four bottom ports and the four middle-layer sides do any work;
			// other parts return here.
			if (!Set.of(1, 3, 4, 5, 7, 10, 12, 14, 16).contains(part)) return;
			Tile master = tile.master();
			if (master == null) return;
			// Every fifth game tick, each bottom port pulls one ignis from a neighbouring
			// EssentiaTransport whose suction is below the port's, and each unit adds 600 to
			// speedup. Because suction drops to 0 once speedup reaches 40, a further pull needs
			// the neighbour's suction below 0 until speedup runs down.
			if ((part == 1 || part == 3 || part == 5 || part == 7) && level.m_46467_() % 5 == 0) {
				Direction port = port(part);
				BlockPos neighbor = pos.m_121945_(port);
				if (level.m_46805_(neighbor) && level.m_7702_(neighbor) instanceof EssentiaTransport transport && transport.connectable(port.m_122424_())
					&& transport.canOutput(port.m_122424_()) && transport.suction(port.m_122424_()) < tile.suction(port)
					&& transport.takeEssentia(TCAspects.catalog().require("ignis"), 1, port.m_122424_()) == 1) {
					master.speedup += 600;
					master.m_6596_();
				}
			}
			// The middle-layer sides refill only once speedup is used up, and the value drainVis
			// returns replaces speedup rather than adding to it.
			if (Set.of(10, 12, 14, 16).contains(part) && master.speedup <= 0) {
				master.speedup = VisNetHandler.drainVis(level, pos, thaumcraft.api.aspects.Aspect.FIRE, 5);
				if (master.speedup > 0) master.m_6596_();
			}
			// Everything below runs for the master only.
			if (part != 4) return;
			boolean lit = false;
			if (tile.remaining > 0) {
				tile.remaining--;
				lit = true;
				if (tile.speedup > 0) tile.speedup--;
				// remaining is re-clamped to time() on every tick, so bellows added or speedup
				// gained mid-smelt shorten the current item at once.
				tile.remaining = Math.min(tile.remaining, tile.time());
				tile.m_6596_();
			}
			// remaining at 0 with lit set means the item finished on this tick; remaining at 0
			// with lit unset means the furnace was idle and starts on the head of the queue.
			if (tile.remaining <= 0 && !tile.inputs.isEmpty()) {
				ItemStack input = tile.inputs.get(0);
				Optional<BlastRecipe> recipe = BlastRecipe.find(level, input);
				if (recipe.isEmpty()) {
					// A head item with no recipe is ejected unchanged and removed from the queue.
					tile.output(input);
					tile.inputs.remove(0);
					lit = false;
				} else if (lit) {
					tile.output(recipe.get().output());
					ItemStack bonus = recipe.get().bonus();
					// With no bellows, there is a 1 in 4 chance of one bonus item; otherwise each
					// bellows rolls 44%, so 3 bellows yield 0–3. A roll of 0 gives an empty stack,
					// which output ignores.
					int roll = 0, count = tile.bellows();
					if (!bonus.m_41619_()) {
						if (count == 0) {
							if (level.f_46441_.m_188503_(4) == 0) roll++;
						} else for (int i = 0; i < count; i++)
							if (level.f_46441_.m_188501_() < .44F) roll++;
						bonus.m_41764_(roll);
						tile.output(bonus);
					}
					// Consumes recipe.count from the head and removes the entry once it is empty;
					// any remainder stays at index 0 for the next cycle.
					input.m_41774_(recipe.get().count);
					if (input.m_41619_()) tile.inputs.remove(0);
					tile.special = false;
					lit = false;
				} else {
					// duration comes from the recipe, and the first remaining uses the current
					// speedup and bellows.
					tile.duration = recipe.get().time;
					tile.remaining = tile.time();
					tile.special = recipe.get().special;
					lit = true;
				}
				tile.m_6596_();
			}
			// On the finishing tick lit is false, so GLOW drops to 0 for at least that tick
			// between items.
			int glow = !lit ? 0 : tile.special ? 2 : 1;
			// All 27 parts are rewritten, with flag 2, only when the master's own GLOW differs.
			if (state.m_61143_(GLOW) != glow) for (int i = 0; i < 27; i++) {
				BlockPos multi = pos.m_121955_(offset(i));
				if (level.m_46805_(multi) && level.m_8055_(multi).m_60713_(Content.BLAST.get()))
					level.m_7731_(multi, level.m_8055_(multi).m_61124_(GLOW, glow), 2);
			}
		}

		public boolean connectable(Direction side) {
			// Only bottom-layer parts connect, and only on the side that port(part) names.
			return port(m_58900_().m_61143_(PART)) == side && m_58900_().m_61143_(PART) < 9;
		}

		public boolean canInput(Direction side) {
			// Accepts input on any side for the four bottom ports and the master.
			return Set.of(1, 3, 4, 5, 7).contains(m_58900_().m_61143_(PART));
		}

		public boolean canOutput(Direction side) {
			return false;
		}

		public Aspect suctionType(Direction side) {
			return TCAspects.catalog().require("ignis");
		}

		public int suction(Direction side) {
			Tile master = master();
			// The value is 128 while a master exists with speedup below 40, and 0 otherwise; the
			// bottom-port pull in tick compares against this value.
			return master == null || master.speedup >= 40 ? 0 : 128;
		}

		public int minimumSuction() {
			return 0;
		}

		public Aspect essentiaType(Direction side) {
			return null;
		}

		public int essentiaAmount(Direction side) {
			return 0;
		}

		public int addEssentia(Aspect aspect, int amount, Direction side) {
			return 0;
		}

		public int takeEssentia(Aspect aspect, int amount, Direction side) {
			return 0;
		}

		@Override
		protected void m_183515_(CompoundTag nbt) {
			super.m_183515_(nbt);
			// owner is left out when null, and loading turns a missing key back into null.
			if (owner != null) nbt.m_128356_("owner", owner.m_121878_());
			nbt.m_128359_("facing", facing.m_122433_());
			nbt.m_128405_("speedup", speedup);
			nbt.m_128405_("remaining", remaining);
			nbt.m_128405_("duration", duration);
			nbt.m_128379_("special", special);
			ListTag list = new ListTag();
			inputs.forEach(stack -> list.add(stack.m_41739_(new CompoundTag())));
			nbt.m_128365_("inputs", list);
		}

		@Override
		public void m_142466_(CompoundTag nbt) {
			super.m_142466_(nbt);
			owner = nbt.m_128441_("owner") ? BlockPos.m_122022_(nbt.m_128454_("owner")) : null;
			facing = Direction.m_122402_(nbt.m_128461_("facing"));
			// An unknown name, or one that fails the axis check, falls back to NORTH.
			if (facing == null || !facing.m_122434_().m_122479_()) facing = Direction.NORTH;
			// Negative counters read from the tag are clamped to 0.
			speedup = Math.max(0, nbt.m_128451_("speedup"));
			remaining = Math.max(0, nbt.m_128451_("remaining"));
			duration = Math.max(0, nbt.m_128451_("duration"));
			special = nbt.m_128471_("special");
			inputs.clear();
			// Type 10 selects compound entries, and empty stacks are skipped so none enter the
			// queue from the tag.
			for (Tag tag : nbt.m_128437_("inputs", 10)) {
				ItemStack stack = ItemStack.m_41712_((CompoundTag) tag);
				if (!stack.m_41619_()) inputs.add(stack);
			}
		}
	}
}
