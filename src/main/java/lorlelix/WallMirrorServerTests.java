/*
 * Server game tests for the wall mirror's two-block placement, its open and close animation, saved
 * state and breaking. Each test first calls place, where a fake player holding the mirror item
 * uses it on a prepared support block. The test then checks block states, the lower half's tile
 * fields and any item entities with the helper's assertions. Later placements in a test go at
 * offsets from the first mirror, so one test's checks share a level. Each test ends by calling
 * pass, which logs the test's name before reporting success.
 */
package lorlelix;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.config.TCConfig;
import tc4revival.research.ResearchCatalogs;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class WallMirrorServerTests {
    /**
     * Turns the fake player to the given facing and puts a block under the spot to fill. It then
     * uses the mirror item on that block's top face and asserts the use succeeded. The returned
     * position is where the lower half should be, with the upper half one block above it.
     */
    static BlockPos place(GameTestHelper helper, String profile, Direction facing) {
        FakePlayer player = PrimordialServerTests.player(helper, profile);
        player.m_146922_(facing.m_122435_());
        BlockPos lower = helper.m_177449_(new BlockPos(3, 2, 3));
        // The support block gives the upward-facing click a surface, so placement lands in the
        // lower spot itself.
        helper.m_177100_().m_46597_(lower.m_7495_(), Blocks.f_50069_.m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(WallMirror.ITEM.get()));
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(lower.m_7495_()), Direction.UP, lower.m_7495_(), false);
        InteractionResult result = ((WallMirror.MirrorItem) WallMirror.ITEM.get())
                .m_40576_(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, player.m_21205_(), hit));
        helper.m_246336_(result.m_19077_(), "Mirror item places paired blocks");
        return lower;
    }

    @GameTest(template = "empty")
    public static void wallMirrorPlacesBothHalvesAndRejectsOccupiedUpperSpace(GameTestHelper helper) {
        BlockPos lower = place(helper, "WGMirrorPlacement", Direction.SOUTH);
        ServerLevel level = helper.m_177100_();
        // A player facing south should yield a mirror whose FACING is NORTH, with an UPPER half
        // directly above.
        helper.m_246336_(level.m_8055_(lower).m_61143_(WallMirror.FACING) == Direction.NORTH
                && level.m_8055_(lower.m_7494_()).m_61143_(WallMirror.HALF) == DoubleBlockHalf.UPPER,
                "Old player-yaw facing and dummy upper half preserved");
        AABB shape = level.m_8055_(lower).m_60808_(level, lower).m_83215_();
        // The shape's bounds are 15/16 and 1.0 on that axis, so the collision box spans only the
        // last sixteenth of the block.
        helper.m_246336_(shape.f_82290_ == 15.0 / 16.0 && shape.f_82293_ == 1.0,
                "One-pixel collision slab sits at back of north-facing block");
        FakePlayer blocker = PrimordialServerTests.player(helper, "WGMirrorBlocked");
        // The second attempt is two blocks away from the first mirror, so that mirror's halves
        // don't affect it.
        BlockPos blockedLower = lower.m_122030_(2);
        level.m_46597_(blockedLower.m_7495_(), Blocks.f_50069_.m_49966_());
        // Filling the block above the target spot leaves no room for the upper half. The use must
        // fail and leave the lower spot empty, with no lone lower half.
        level.m_46597_(blockedLower.m_7494_(), Blocks.f_50069_.m_49966_());
        blocker.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(WallMirror.ITEM.get()));
        BlockHitResult hit = new BlockHitResult(
                Vec3.m_82512_(blockedLower.m_7495_()), Direction.UP, blockedLower.m_7495_(), false);
        InteractionResult blocked = ((WallMirror.MirrorItem) WallMirror.ITEM.get())
                .m_40576_(new BlockPlaceContext(blocker, InteractionHand.MAIN_HAND, blocker.m_21205_(), hit));
        helper.m_246336_(!blocked.m_19077_() && level.m_46859_(blockedLower),
                "Cannot overwrite occupied upper space");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void wallMirrorUpperClickUsesBaseAnimationAndDoesNotAddTeleportation(GameTestHelper helper) {
        BlockPos lower = place(helper, "WGMirrorAnimation", Direction.SOUTH);
        ServerLevel level = helper.m_177100_();
        FakePlayer player = PrimordialServerTests.player(helper, "WGMirrorClick");
        Vec3 before = player.m_20182_();
        BlockState upper = level.m_8055_(lower.m_7494_());
        WallMirror.Tile tile = (WallMirror.Tile) level.m_7702_(lower);
        // Clicking the upper half must start activation on the lower half's tile, since the
        // asserted flag belongs to the tile at the lower position.
        upper.m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(
                Vec3.m_82512_(lower.m_7494_()), Direction.NORTH, lower.m_7494_(), false));
        helper.m_246336_(tile.activating, "Upper clicks target lower tile");
        // 32 manual ticks are what the next assertion expects the opening animation to need.
        for (int i = 0; i < 32; i++) {
            tile.tick();
        }
        helper.m_246336_(tile.active && !tile.activating, "Activation completes after 32 ticks");
        helper.m_246336_(player.m_20182_().equals(before), "Original mirror never teleports");
        // With sneaking on, a click on the open mirror must not start closing.
        player.m_20260_(true);
        upper.m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(
                Vec3.m_82512_(lower.m_7494_()), Direction.NORTH, lower.m_7494_(), false));
        helper.m_246336_(!tile.deactivating, "Sneaking does not toggle");
        player.m_20260_(false);
        // The saved tag is loaded into a fresh tile. Only the active flag should come back, while
        // the activating and deactivating flags should not.
        CompoundTag tag = tile.m_187482_();
        WallMirror.Tile loaded = new WallMirror.Tile(lower, level.m_8055_(lower));
        loaded.m_142466_(tag);
        helper.m_246336_(loaded.active && !loaded.activating && !loaded.deactivating,
                "Saved active state persists, transient animation does not");
        tile.toggle();
        // Per the message, 31 to 16 takes 15 single steps and 16 to 0 takes 8 double steps, 23
        // ticks in all. 24 ticks therefore leave one to spare before the animation value must
        // reach 0.
        for (int i = 0; i < 24; i++) {
            tile.tick();
        }
        helper.m_246336_(!tile.active && !tile.deactivating && tile.activationAnimation == 0,
                "Closing uses 31-to-16 single steps then double steps");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void wallMirrorBreakingUpperRemovesBaseWithoutDuplicatingDrops(GameTestHelper helper) {
        BlockPos lower = place(helper, "WGMirrorDrop", Direction.SOUTH);
        ServerLevel level = helper.m_177100_();
        // Breaking the upper half with drops enabled must clear both halves. It must also leave no
        // mirror item within two blocks.
        level.m_46961_(lower.m_7494_(), true);
        helper.m_246336_(level.m_46859_(lower) && level.m_46859_(lower.m_7494_()), "Either half removes the pair");
        helper.m_246336_(level.m_6443_(ItemEntity.class, new AABB(lower).m_82400_(2.0),
                entity -> entity.m_32055_().m_150930_(WallMirror.ITEM.get())).isEmpty(),
                "Original dummy upper drops nothing; no partner duplication");
        lower = place(helper, "WGMirrorDropAgain", Direction.EAST);
        WallMirror.Tile tile = (WallMirror.Tile) level.m_7702_(lower);
        // The mirror placed by an east-facing player faces west. A point seven blocks toward
        // negative x must fall inside the reflected area, and a point two blocks toward positive x
        // must not.
        helper.m_246336_(tile.reflectedArea().m_82393_(lower.m_123341_() - 7.0, lower.m_123342_() + 1.0, lower.m_123343_())
                && !tile.reflectedArea().m_82393_(lower.m_123341_() + 2.0, lower.m_123342_() + 1.0, lower.m_123343_()),
                "West-facing mirror searches original forward eight-block volume");
        level.m_46961_(lower, true);
        // Stack counts are summed rather than entities counted, so one entity holding two items
        // would still fail.
        int dropped = level.m_6443_(ItemEntity.class, new AABB(lower).m_82400_(2.0),
                entity -> entity.m_32055_().m_150930_(WallMirror.ITEM.get()))
                .stream().mapToInt(entity -> entity.m_32055_().m_41613_()).sum();
        helper.m_246336_(dropped == 1, "Lower half drops one item");
        helper.m_246336_(ResearchCatalogs.catalog().find("jaltabex:WALLMIRROR").isEmpty(),
                "Research remains unpublished as in original");
        // The recipe is checked only when the server config allows mirrors.
        if (TCConfig.SERVER.allowMirrors.get()) {
            helper.m_246336_(level.m_7465_().m_44043_(
                    new ResourceLocation("jaltabex", "wall_mirror")).isPresent(),
                    "Original hidden-research-gated infusion is registered");
        }
        pass(helper);
    }

    private static void pass(GameTestHelper helper) {
        // Index 0 of the stack trace is getStackTrace, 1 is pass and 2 is the test that called
        // pass, so the log names that test.
        LogUtils.getLogger().info("JALTABEX_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        helper.m_177412_();
    }
}
