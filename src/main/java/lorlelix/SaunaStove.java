/*
 * Runs a water-fed stove block whose block entity burns fuel and marks out a heated area by flood
 * fill, then applies effects to players standing inside that area. Tick drains 1000 units from the
 * tank into 1200 fuel, burns one unit every 10 ticks, and starts a fresh scan on each refuel. The
 * scan spreads over many ticks through the shared area, checked and open collections while
 * checking is true. Player effects are skipped until the scan finishes. Tank and fuel are saved to
 * tag data and sent to clients; the area is not saved.
 */
package lorlelix;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.fml.DistExecutor;

import tc4revival.content.TCEffects;

import thaumcraft.api.ThaumcraftApiHelper;

public class SaunaStove extends BaseEntityBlock {
	/**
	 * A solid base 12 high plus four rim walls from 12 to 16 that leave a 10x10 pit open at the
	 * top, spanning 3 to 13 on both x and z.
	 */
	private static final VoxelShape SHAPE = Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 12, 16), Block.m_49796_(0, 12, 0, 16, 16, 3), Block.m_49796_(0, 12, 13, 16, 16, 16), Block.m_49796_(0, 12, 3, 3, 16, 13), Block.m_49796_(13, 12, 3, 16, 16, 13));

	public SaunaStove() {
		super(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_).m_60913_(2.5f, 6).m_60955_().m_60953_(state -> 8));
	}

	@Override
	public String m_7705_() {
		return "tile.WG_WoodenDevice.saunaStove";
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new Tile(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Both sides tick through Tile.tick, which splits client and server work itself.
		return m_152132_(type, Content.SAUNA_TILE.get(), (level1, pos, state1, tile) -> Tile.tick(level1, pos, state1, tile));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// If FluidUtil moved no fluid, PASS lets other click handling run.
		return level.m_7702_(pos) instanceof Tile tile && FluidUtil.interactWithFluidHandler(player, hand, tile.tank) ? InteractionResult.m_19078_(level.f_46443_) : InteractionResult.PASS;
	}

	@Override
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		if (level.m_7702_(pos) instanceof Tile tile) {
			// Client fuel counts down in Tile.tick, so embers, shown on a 1 in 7 chance per call,
			// stop about when the server's fuel runs out.
			if (tile.fuel > 0 && random.m_188503_(7) == 0) {
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WGEffects.ember(pos));
			}
		}
	}

	public static class Tile extends BlockEntity {
		/**
		 * Holds up to 4000 units of the one accepted fluid, which is four refills of 1000; every
		 * change marks and syncs through changed().
		 */
		public final FluidTank tank = new FluidTank(4000, stack -> stack.getFluid() == Fluids.f_76193_) {
			@Override
			protected void onContentsChanged() {
				Tile.this.changed();
			}
		};
		/**
		 * Replaced in reviveCaps because an invalidated LazyOptional stays invalid.
		 */
		private LazyOptional<IFluidHandler> capability = LazyOptional.of(() -> tank);
		/**
		 * One unit burns per 10 ticks, so a refill of 1200 lasts 12000 ticks.
		 */
		public int fuel;
		/**
		 * Finished or partial scan result; checked holds visited positions, open is the frontier
		 * queue, and checking stays true until the scan ends.
		 */
		private final Set<BlockPos> area = new HashSet<>();
		private final Set<BlockPos> checked = new HashSet<>();
		private final ArrayDeque<BlockPos> open = new ArrayDeque<>();
		private boolean checking;

		public Tile(BlockPos pos, BlockState state) {
			super(Content.SAUNA_TILE.get(), pos, state);
		}

		public static void tick(Level level, BlockPos pos, BlockState state, Tile tile) {
			if (level.f_46443_) {
				// The client keeps its own countdown between syncs, without marking anything.
				if (tile.fuel > 0 && level.m_46467_() % 10 == 0) tile.fuel--;
				return;
			}

			if (tile.fuel > 0 && level.m_46467_() % 10 == 0) {
				tile.fuel--;
				tile.m_6596_();
				// The area is not stored in tag data, so a stove loaded while burning has an empty
				// area and rescans here.
				if (tile.area.isEmpty() && !tile.checking) tile.recheck();
			}
			// Refuelling waits for a running scan to end and for fuel to reach zero.
			if (!tile.checking && tile.fuel <= 0 && tile.tank.getFluidAmount() >= 1000) {
				tile.tank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
				tile.fuel = 1200;
				tile.recheck();
				tile.changed();
			}
			if (tile.checking) tile.scan();

			if (tile.fuel > 0 && !tile.checking) {
				// The 8 by 6 search box matches the scan limits of horizontal radius 8 and
				// vertical offset -6 to 6.
				for (ServerPlayer player : level.m_45976_(ServerPlayer.class, new AABB(pos).m_82377_(8, 6, 8))) {
					if (!tile.contains(player)) continue;
					// A 20-tick effect renewed every tick lasts only while the player stays
					// inside.
					if (!player.m_20069_()) player.m_7292_(new MobEffectInstance(TCEffects.WARP_WARD.get(), 20, 0, true, false));
					// On a 1 in 100 chance per tick, lowers this food-data value by one, never
					// below 6.
					if (level.f_46441_.m_188503_(100) == 0 && player.m_36324_().m_38702_() > 6) player.m_36324_().m_38705_(player.m_36324_().m_38702_() - 1);
					if (level.f_46441_.m_188503_(200) == 0) ThaumcraftApiHelper.addWarpToPlayer(player, -1, true);
					if (level.m_46467_() % 20 == 0) WGNetwork.sauna(player);
				}
			}
		}

		/**
		 * Tests every block position inside the player's bounding box; one match in the area is
		 * enough.
		 */
		public boolean contains(Player player) {
			var box = player.m_20191_();
			for (var pos : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_))) if (area.contains(pos)) return true;
			return false;
		}

		public void recheck() {
			checking = true;
			area.clear();
			checked.clear();
			open.clear();
			// Seeds the frontier with the five neighbours other than the one below.
			for (var dir : Direction.values()) if (dir != Direction.DOWN) open.add(f_58858_.m_121945_(dir));
		}

		// Flood-fills the open space around the stove, a few positions per tick.
		public void scan() {
			// At most 30 positions are taken per tick, and the area is capped at 1200.
			for (int i = 0; i < 30 && !open.isEmpty() && area.size() < 1200; i++) {
				var pos = open.removeFirst();
				// Positions can be queued more than once; checked.add rejects repeats.
				if (checked.add(pos) && f_58857_.m_46805_(pos) && passable(pos)) {
					int dx = pos.m_123341_() - f_58858_.m_123341_(), dz = pos.m_123343_() - f_58858_.m_123343_(), dy = pos.m_123342_() - f_58858_.m_123342_();
					boolean water = false;
					// Checks the column at this x and z from 6 below to 5 above the stove for the
					// tagged fluid; a hit lowers the ceiling to dy below 2.
					for (int y = -6; y < 6; y++) if (f_58857_.m_6425_(new BlockPos(pos.m_123341_(), f_58858_.m_123342_() + y, pos.m_123343_())).m_205070_(FluidTags.f_13131_)) {
						water = true;
						break;
					}
					// For example dx 5 and dz 6 give 61 and are kept, while 6 and 6 give 72 and
					// are not.
					if (dx * dx + dz * dz < 64 && dy > -6 && dy < (water ? 2 : 6)) {
						area.add(pos.m_7949_());
						for (var dir : Direction.values()) {
							var next = pos.m_121945_(dir);
							if (!checked.contains(next)) open.add(next);
						}
					}
				}
			}
			// Hitting the cap also ends the scan, and anything still queued is dropped.
			if (area.size() >= 1200 || open.isEmpty()) {
				checking = false;
				open.clear();
			}
		}

		private boolean passable(BlockPos pos) {
			return f_58857_.m_8055_(pos).m_60812_(f_58857_, pos).m_83281_();
		}

		public Set<BlockPos> steamArea() {
			// Returns a copy so callers can't change the live area.
			return Set.copyOf(area);
		}

		private void changed() {
			m_6596_();
			// Only the server sends the block update that pushes new data to clients.
			if (f_58857_ != null && !f_58857_.f_46443_) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), Block.UPDATE_ALL);
		}

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The tank is exposed on every side except the top.
			if (cap == ForgeCapabilities.FLUID_HANDLER && side != Direction.UP) return capability.cast();
			return super.getCapability(cap, side);
		}

		@Override
		public void invalidateCaps() {
			super.invalidateCaps();
			capability.invalidate();
		}

		@Override
		public void reviveCaps() {
			super.reviveCaps();
			capability = LazyOptional.of(() -> tank);
		}

		@Override
		protected void m_183515_(CompoundTag tag) {
			super.m_183515_(tag);
			tag.m_128405_("fuel", fuel);
			tag.m_128365_("tank", tank.writeToNBT(new CompoundTag()));
		}

		@Override
		public void m_142466_(CompoundTag tag) {
			super.m_142466_(tag);
			// Negative stored fuel loads as zero.
			fuel = Math.max(0, tag.m_128451_("fuel"));
			tank.readFromNBT(tag.m_128469_("tank"));
		}

		@Override
		public CompoundTag m_5995_() {
			// Sends the same fields that are saved, so clients get fuel for their ember countdown.
			return m_187482_();
		}

		public ClientboundBlockEntityDataPacket getUpdatePacket() {
			return ClientboundBlockEntityDataPacket.m_195640_(this);
		}

		@Override
		public Packet m_58483_() {
			return getUpdatePacket();
		}
	}
}
