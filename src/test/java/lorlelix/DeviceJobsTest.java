/*
 * Tests the mod's blocks and items on the server side, in a real ServerLevel with a fake player.
 * Each test calls item use, dispenser behaviours, level ticks and block breaking directly, then
 * checks block states, inventories, fluid amounts and dropped item entities. The level, player and
 * target position are instance fields, so under JUnit's default per-method lifecycle each test
 * works in a fresh level. Vis comes from anonymous VisEndpoint sources registered with
 * VisNetHandler, and each one drains only the aspect its test needs.
 */
package lorlelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import codechicken.multipart.block.TileMultipart;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSourceImpl;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.content.AuraNodeBlockEntity;
import tc4revival.content.AuraNodeType;
import tc4revival.content.EssentiaTubeBlockEntity;
import tc4revival.content.EssentiaTubeFlow;
import tc4revival.content.TCArcane;
import tc4revival.content.TCItems;
import tc4revival.content.WandInteractable;
import tc4revival.research.KnowledgeSavedData;

import thaumcraft.api.visnet.VisEndpoint;
import thaumcraft.api.visnet.VisNetHandler;

/** Blocks and items at work in a level: the cutting tools, the crystal capsule, the scan camera, a multipart tube under the wand, the blast furnace's ports and its dismantling, the primordial hammer's plane, the primordial glove on a node. */
@ExtendWith(OnHost.class)
class DeviceJobsTest {
	/**
	 * Built per test instance, so blocks placed by one test never reach another.
	 */
	final ServerLevel level = new ServerLevel(new MinecraftServer(new RegistryAccess() {}, new RecipeManager()), Level.f_46428_);
	final ServerPlayer player = FakePlayerFactory.get(level, new GameProfile(UUID.randomUUID(), "player"));
	/**
	 * The block that useOn, and most tests, act on.
	 */
	final BlockPos pos = new BlockPos(0, 1, 2);

	/**
	 * Puts the stack in the main hand first, because item use reads the held item and the hand
	 * from the player. It then uses the item on pos as if that face of the block were clicked, and
	 * returns the item's result.
	 */
	InteractionResult useOn(ItemStack stack, Direction side) {
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), side, pos, false)));
	}

	@Test
	void cuttingToolsTurnASingleTableIntoACuttingTableFacingThePlayer() {
		level.m_46597_(pos, TCArcane.TABLE.get().m_49966_());
		player.m_150110_().f_35938_ = false;
		// Without the right to build (flag f_35938_ set to false), the tools fail and leave the
		// table in place.
		assertEquals(InteractionResult.FAIL, useOn(new ItemStack(Content.CUTTING_TOOLS.get()), Direction.UP), "no right to build");
		player.m_150110_().f_35938_ = true;
		// A yaw of 90 is expected to produce a cutting table facing east.
		player.m_146922_(90);
		useOn(new ItemStack(Content.CUTTING_TOOLS.get()), Direction.UP);
		assertEquals(Content.CUTTING.get().m_49966_().m_61124_(SpinningWheel.FACING, Direction.EAST), level.m_8055_(pos));
	}

	@Test
	void capsuleFillsATankAndPicksUpASource() {
		level.m_46597_(pos, Content.SAUNA.get().m_49966_());
		ItemStack water = new ItemStack(Content.CAPSULE.get());
		// Fills the capsule with 1000 water before use, so the whole load can move into the
		// sauna's tank.
		FluidUtil.getFluidHandler(water).orElse(null).fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
		assertEquals(InteractionResult.CONSUME, useOn(water, Direction.NORTH));
		// The tank is read through the north face, the same side the capsule was used on, and must
		// hold all 1000.
		assertEquals(1000, level.m_7702_(pos).getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.NORTH).orElse(null).getFluidInTank(0).getAmount());
		// The item in hand is read again because the use replaces the held stack with the emptied
		// capsule.
		assertTrue(CrystalCapsule.fluid(player.m_21205_()).isEmpty(), "the emptied capsule is back in hand");
		level.m_46597_(pos, Blocks.f_49991_.m_49966_());
		// Puts the player at x 0.5, z 0.5, with the y worked out from pos, so using the capsule in
		// the air reaches the lava placed at pos.
		player.m_6034_(0.5, pos.m_123342_() - player.m_20192_() + 0.5, 0.5);
		ItemStack lava = Content.CAPSULE.get().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19095_();
		assertSame(Fluids.f_76195_, CrystalCapsule.fluid(lava).getFluid());
		assertTrue(level.m_8055_(pos).m_60795_(), "the source is taken");
	}

	@Test
	void dispenserPicksUpAndPlacesFluidWithCapsules() {
		level.m_46597_(pos, Blocks.f_50061_.m_49966_().m_61124_(DispenserBlock.FACING, Direction.UP));
		level.m_46597_(pos.m_7494_(), Blocks.f_49991_.m_49966_());
		// The dispenser behaviour registered for the capsule is called directly with a source at
		// pos; the dispenser faces up, where the lava was placed.
		ItemStack lava = DispenserBlock.f_52661_.get(Content.CAPSULE.get()).dispense(new BlockSourceImpl(level, pos), new ItemStack(Content.CAPSULE.get()));
		assertTrue(level.m_8055_(pos.m_7494_()).m_60795_() && CrystalCapsule.fluid(lava).getFluid() == Fluids.f_76195_, "picked up");
		// The capsule filled in the step above is dispensed again and should put the lava back and
		// come out empty.
		ItemStack empty = DispenserBlock.f_52661_.get(Content.CAPSULE.get()).dispense(new BlockSourceImpl(level, pos), lava);
		assertTrue(level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49991_) && CrystalCapsule.fluid(empty).isEmpty(), "placed");
	}

	@Test
	void dispenserKeepsFilledCapsulesAndThrowsThemOutWhenFull() {
		level.m_46597_(pos, Blocks.f_50061_.m_49966_().m_61124_(DispenserBlock.FACING, Direction.UP));
		DispenserBlockEntity dispenser = (DispenserBlockEntity) level.m_7702_(pos);
		dispenser.m_6836_(0, new ItemStack(Content.CAPSULE.get(), 3));
		// Slots 2 to 8 are filled with stone, so slot 1 is the only free slot for a filled
		// capsule.
		for (int slot = 2; slot < 9; slot++) dispenser.m_6836_(slot, new ItemStack(Blocks.f_50069_));
		for (int use = 0; use < 2; use++) {
			// Lava is placed again on each pass because each pickup removes it.
			level.m_46597_(pos.m_7494_(), Blocks.f_49991_.m_49966_());
			dispenser.m_6836_(0, DispenserBlock.f_52661_.get(Content.CAPSULE.get()).dispense(new BlockSourceImpl(level, pos), dispenser.m_8020_(0)));
		}
		// Three capsules minus two uses leaves 1 in slot 0.
		assertEquals(1, dispenser.m_8020_(0).m_41613_(), "one capsule used each time");
		// The first filled capsule goes into the free slot 1.
		assertSame(Fluids.f_76195_, CrystalCapsule.fluid(dispenser.m_8020_(1)).getFluid(), "the first filled capsule is kept");
		// The second filled capsule finds no free slot, so exactly one item entity lies within 2
		// blocks of the dispenser.
		assertEquals(1, level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2)).size(), "the second is thrown out of the full dispenser");
	}

	@Test
	void scanCameraPhotographsWhatThePlayerLooksAt() {
		// Discovering every aspect first lets the camera read whatever it photographs.
		KnowledgeSavedData.get(level.m_7654_()).update(player.m_20148_(), id -> 0, knowledge -> {
			for (var aspect : TCAspects.catalog().all()) knowledge.discover(aspect);
			return true;
		});
		// Four mirror glass; the stone photo uses one, leaving three after the air shot.
		player.m_150109_().m_6836_(0, new ItemStack(ScanCamera.mirrorGlass(), 4));
		player.m_6034_(0.5, pos.m_123342_() + 0.5 - player.m_20192_(), 0.5);
		level.m_46597_(pos, Blocks.f_50069_.m_49966_());
		Content.CAMERA.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
		// The photo of stone goes into slot 1 and records the identity "item:minecraft:stone".
		assertEquals("item:minecraft:stone", PhotoData.of(player.m_150109_().m_8020_(1)).m_128461_("identity"), "the looked-at block");
		level.m_46597_(pos, Blocks.f_50016_.m_49966_());
		Content.CAMERA.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertEquals(3, player.m_150109_().m_18947_(ScanCamera.mirrorGlass()), "looking at air uses no glass");
		Cow cow = new Cow(EntityType.f_20557_, level);
		// The cow stands at pos's height with z = pos.z + 0.5, so the camera's line of sight finds
		// it before the block.
		cow.m_6034_(0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		level.m_7967_(cow);
		Content.CAMERA.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertEquals("minecraft:cow", PhotoData.of(player.m_150109_().m_8020_(2)).m_128461_("entityType"), "the looked-at mob");
		// A stone block is placed beyond the cow; the second shot must still photograph the cow,
		// so slot 2 grows from 1 to 2 photos.
		level.m_46597_(pos.m_122019_(), Blocks.f_50069_.m_49966_());
		Content.CAMERA.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertEquals(2, player.m_150109_().m_8020_(2).m_41613_(), "a second photo of the mob before the block behind it");
	}

	@Test
	void wandOnAMultipartTubeArmTogglesItAndTheFacingArm() {
		MultipartCompat.Tube tube = new MultipartCompat.Tube(EssentiaTubeFlow.Kind.NORMAL);
		// The tube is added as a multipart at pos, with a normal essentia tube block next to it at
		// m_122029_.
		TileMultipart.addPart(level, pos, tube);
		level.m_46597_(pos.m_122029_(), TCArcane.ESSENTIA_TUBE.get().m_49966_());
		// Starts the player 0.9 along x, two blocks above pos, with a pitch of 90, so the wand's
		// hit favours the arm toward the neighbour on the east.
		player.m_6034_(pos.m_123341_() + 0.9, pos.m_123342_() + 2, pos.m_123343_() + 0.5);
		player.m_146926_(90);
		ItemStack wand = new ItemStack(TCItems.CASTING_WAND.get());
		player.m_21008_(InteractionHand.MAIN_HAND, wand);
		((WandInteractable) level.m_7702_(pos)).onWandUseFirst(wand, new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
		// One wand use must close the tube's east arm and also the neighbour's west arm that faces
		// it.
		assertTrue(!tube.flow.open(Direction.EAST) && !((EssentiaTubeBlockEntity) level.m_7702_(pos.m_122029_())).flow().open(Direction.WEST), "both arms closed");
	}

	@Test
	void blastFurnacePortsSpeedItUpWithVisAndEssentia() {
		// Forms the furnace structure facing north and then reads its block entity at pos.
		BlastFurnace.form(level, pos, Direction.NORTH);
		BlastFurnace.Tile furnace = (BlastFurnace.Tile) level.m_7702_(pos);
		VisNetHandler.register(new VisEndpoint() {
			public Level level() { return level; }
			public Key key() { return new Key(pos, null); }
			public boolean valid() { return true; }
			public int range() { return 8; }
			public boolean source() { return true; }
			// This source supplies every ignis it is asked for and nothing else, so the vis ports
			// never run short.
			public int drain(tc4revival.aspect.Aspect aspect, int wanted) { return aspect.tag().equals("ignis") ? wanted : 0; }
		});
		level.tick();
		// After one level tick, the vis ports add a speedup of 5.
		assertEquals(5, furnace.speedup, "vis ports");
		// The tube sits outside port 1: the port-1 offset from pos, then one step in that port's
		// direction.
		BlockPos tube = pos.m_121955_(BlastFurnace.offset(1)).m_121945_(BlastFurnace.port(1));
		level.m_46597_(tube, TCArcane.ESSENTIA_TUBE.get().m_49966_());
		((EssentiaTubeBlockEntity) level.m_7702_(tube)).addEssentia(TCAspects.catalog().require("ignis"), 1, Direction.UP);
		for (int tick = 0; tick < 4; tick++) level.tick();
		// After four more ticks the essentia port has added 600, for a total speedup of 605.
		assertEquals(605, furnace.speedup, "essentia port");
		furnace.offer(new ItemStack(Blocks.f_50069_, 3));
		// Breaking the block at the offset-0 position, without drops, is what dismantles the
		// furnace.
		level.m_46961_(pos.m_121955_(BlastFurnace.offset(0)), false);
		// The 3 stone offered to the furnace must come back as item entities within 2 blocks of
		// pos, counted by stack size.
		assertEquals(3, level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2)).stream().mapToInt(item -> item.m_32055_().m_41613_()).sum(), "the queued input is dropped when the furnace is broken");
	}

	@Test
	void primordialHammerBreaksThePlaneOfTheFaceItSeesThroughAFluid() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PrimordialContent.WEAPONS.get("hammer").get()));
		// A 3 by 3 layer of stone centred on pos, which is the plane the hammer should break.
		for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) level.m_46597_(pos.m_7918_(x, 0, z), Blocks.f_50069_.m_49966_());
		level.m_46597_(pos.m_7494_(), Blocks.f_49991_.m_49966_());
		// The player stands 1 block back in z from pos, with the y worked out from pos so the look
		// line passes through the lava block.
		player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.5 - player.m_20192_(), pos.m_123343_() - 1.0);
		// A pitch of atan(0.5 / 1.5): the line of sight drops 0.5 over 1.5 blocks and meets the
		// top face, so the hammer picks that face's plane.
		player.m_146926_((float) Math.toDegrees(Math.atan2(0.5, 1.5)));
		// Breaking pos through the player's f_8941_ field runs the hammer's plane logic.
		player.f_8941_.m_9280_(pos);
		for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++)
			assertTrue(level.m_8055_(pos.m_7918_(x, 0, z)).m_60795_(), "the top face's plane, seen through the lava in front of it: " + x + "," + z);
	}

	@Test
	void primordialGloveCapturesANodeCountingAPrimalReachedTwiceOnce() {
		level.m_46597_(pos, TCArcane.AURA_NODE.get().m_49966_());
		((AuraNodeBlockEntity) level.m_7702_(pos)).configure(new AspectAmounts().add(TCAspects.catalog().require("metallum"), 50), AuraNodeType.NORMAL, null, "WG_TEST", false);
		ItemStack glove = new ItemStack(PrimordialContent.GLOVE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, glove);
		// Uses the glove on the node's top face with onItemUseFirst, the route the glove's capture
		// goes through.
		glove.m_41720_().onItemUseFirst(glove, new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
		assertEquals(Map.of(TCAspects.catalog().require("terra"), 7, TCAspects.catalog().require("ordo"), 7), PrimordialGlove.stored(glove).view(),
			"metallum 50 is terra and vitreus, vitreus terra and ordo: terra counts once, at 50");
	}
}
