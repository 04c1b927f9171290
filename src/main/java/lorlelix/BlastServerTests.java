/*
 * Game tests for the 27-block furnace in BlastFurnace. They cover validating and forming the exact
 * structure around a bottom owner at relative (3,2,3), timing and persisting queued clusters, and
 * taking in items through the top lava. Each test builds its own structure in an empty template
 * and drives the furnace by direct calls. It then checks results through the helper and ends with
 * pass. The tests share no state.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.content.ClusterType;
import tc4revival.content.TCArcane;
import tc4revival.content.TCItems;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class BlastServerTests {
    @GameTest(template = "empty")
    public static void furnaceRequiresExactStructureAndRestoresOriginalBlocks(GameTestHelper h) {
        var l = h.m_177100_(); var p = h.m_177449_(new BlockPos(3, 2, 3));
        // Places each of the 27 original blocks at its offset from p, so validation sees the
        // complete untouched structure.
        for (int i = 0; i < 27; i++) l.m_7731_(p.m_121955_(BlastFurnace.offset(i)), BlastFurnace.original(i), Block.UPDATE_ALL);
        h.m_246336_(BlastFurnace.valid(l, p), "Exact original nether-brick/obsidian/soulsand/stairs/lava structure validates");
        // Offset 18 is a top-corner stair. Turning it west must fail validation, which shows that
        // stair facing is checked, not just the block type.
        var corner = p.m_121955_(BlastFurnace.offset(18)); l.m_46597_(corner, l.m_8055_(corner).m_61124_(StairBlock.f_56841_, Direction.WEST));
        h.m_246336_(!BlastFurnace.valid(l, p), "Outward top corner rejected");
        // The stair is restored before forming; otherwise the structure would not match its
        // original blocks.
        l.m_46597_(corner, BlastFurnace.original(18)); BlastFurnace.form(l, p, Direction.NORTH);
        // Each part's PART property must equal its index, and its tile's master must be the block
        // entity at p.
        for (int i = 0; i < 27; i++) { var q = p.m_121955_(BlastFurnace.offset(i)); h.m_246336_(l.m_8055_(q).m_61143_(BlastFurnace.PART) == i && ((BlastFurnace.Tile)l.m_7702_(q)).master() == l.m_7702_(p), "Every part resolves the bottom owner"); }
        // Removes one middle-layer part without drops, which should unform the furnace.
        var lost = p.m_7918_(1, 1, 0); l.m_46961_(lost, false);
        // The removed spot is skipped because it is expected to stay empty, not be restored.
        for (int i = 0; i < 27; i++) { var q = p.m_121955_(BlastFurnace.offset(i)); if (!q.equals(lost)) h.m_246336_(l.m_8055_(q).m_60713_(BlastFurnace.original(i).m_60734_()), "Unforming restores block " + i); }
        h.m_246336_(l.m_46859_(lost), "Broken location stays removed"); pass(h);
    }

    @GameTest(template = "empty")
    public static void furnaceTriplesClustersAndHonorsBellowsAndQueueSave(GameTestHelper h) {
        var l = h.m_177100_(); var p = h.m_177449_(new BlockPos(3, 2, 3)); BlastFurnace.form(l, p, Direction.NORTH);
        // The stack is shrunk after offering. The queue still holding 2 proves that offer stored a
        // copy.
        var t = (BlastFurnace.Tile)l.m_7702_(p); var input = new net.minecraft.world.item.ItemStack(TCItems.cluster(ClusterType.IRON), 2); t.offer(input); input.m_41774_(1);
        // Base time 440; a speedup of 600 halves it to 220.
        h.m_246336_(t.inputs.get(0).m_41613_() == 2, "Queue owns an independent copy"); t.duration = 440; h.m_246336_(t.time() == 440, "Original base time"); t.speedup = 600; h.m_246336_(t.time() == 220, "Vis or essentia halves duration");
        // One bellows sits two blocks out on each horizontal side, facing back toward p (opposite
        // of f).
        for (var f : Direction.Plane.HORIZONTAL) l.m_46597_(p.m_5484_(f, 2), TCArcane.BELLOWS.get().m_49966_().m_61124_(tc4revival.content.BellowsBlock.FACING, f.m_122424_()));
        // 220 - 4 × 40 = 60 ticks.
        h.m_246336_(t.bellows() == 4 && t.time() == 60, "Each of four correctly facing bellows subtracts forty ticks");
        // Round-trips the tile's saved data into a fresh tile at p.
        var saved = t.m_187482_(); var copy = new BlastFurnace.Tile(p, l.m_8055_(p)); copy.m_142466_(saved);
        h.m_246336_(copy.inputs.get(0).m_41613_() == 2 && copy.speedup == 600 && copy.owner.equals(p), "Queue and progress persist");
        var output = p.m_122013_(2).m_7494_(); l.m_46597_(output, Blocks.f_50087_.m_49966_()); var chest = (ChestBlockEntity)l.m_7702_(output);
        // At 60 ticks each, two clusters need 120 ticks, so 123 ticks finish both.
        for (int i = 0; i < 123; i++) BlastFurnace.Tile.tick(l, p, l.m_8055_(p), t);
        // 2 clusters × 3 = 6 iron ingots, and the queue is left empty.
        h.m_246336_(chest.m_18947_(Items.f_42416_) == 6 && t.inputs.isEmpty(), "Exactly two clusters become six ingots via sided output"); pass(h);
    }

    @GameTest(template = "empty")
    public static void furnaceLavaConsumesValidItemsRejectsOthersAndKeepsNbtDistinct(GameTestHelper h) {
        var l = h.m_177100_(); var p = h.m_177449_(new BlockPos(3, 2, 3)); BlastFurnace.form(l, p, Direction.EAST);
        // The lava sits two blocks above the owner.
        var t = (BlastFurnace.Tile)l.m_7702_(p); var lava = p.m_6630_(2);
        var valid = new ItemEntity(l, lava.m_123341_() + .5, lava.m_123342_() + .2, lava.m_123343_() + .5, new net.minecraft.world.item.ItemStack(TCItems.cluster(ClusterType.GOLD), 3));
        // Calls the block's entity-contact handler directly instead of waiting for the item to
        // fall.
        Content.BLAST.get().m_7892_(l.m_8055_(lava), l, lava, valid);
        // All 3 items must be consumed into a single queue entry.
        h.m_246336_(valid.m_213877_() && t.inputs.size() == 1 && t.inputs.get(0).m_41613_() == 3, "Lava accepts the entire valid stack");
        var invalid = new ItemEntity(l, lava.m_123341_() + .5, lava.m_123342_() + .2, lava.m_123343_() + .5, new net.minecraft.world.item.ItemStack(Items.f_42329_, 7));
        Content.BLAST.get().m_7892_(l.m_8055_(lava), l, lava, invalid);
        // The non-cluster entity is removed, yet the queue stays at one entry.
        h.m_246336_(invalid.m_213877_() && t.inputs.size() == 1, "Unsupported input is destroyed in lava without output");
        // Renaming gives the copy different tags, so offer must add a second entry rather than
        // merge.
        var named = t.inputs.get(0).m_41777_(); named.m_41714_(Component.m_237113_("Distinct")); t.offer(named);
        h.m_246336_(t.inputs.size() == 2, "Distinct NBT cannot be merged and erased");
        // An empty collision shape lets dropped items enter the lava.
        h.m_246336_(l.m_8055_(lava).m_60812_(l, lava).m_83281_(), "Top lava has no collision"); pass(h);
    }

    /**
     * Stack index 2 is the caller of pass, so the log names the finishing test before success is
     * marked.
     */
    private static void pass(GameTestHelper h) { com.mojang.logging.LogUtils.getLogger().info("JALTABEX_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName()); h.m_177412_(); }

}
