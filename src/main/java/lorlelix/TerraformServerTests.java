/*
 * Game tests that run the Terraformer on a live server level and check its essentia store, vis
 * use, focus handling and biome edits. Most tests place the Terraformer at relative (3, 3, 3),
 * with a focus block directly above it where needed, and drive the tile through its public
 * methods. Every test ends in pass, which logs the test name and marks success. Vis comes from
 * Source, a stub endpoint registered with the global VisNetHandler only for the span of the first
 * test. The third test checks every focus definition against the registered biomes and the recipes
 * that TerraformData generates.
 */
package lorlelix;

import com.mojang.logging.LogUtils;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.WorldBiomeChanges;

import thaumcraft.api.visnet.VisEndpoint;
import thaumcraft.api.visnet.VisNetHandler;

/** Server game tests for the Terraformer's essentia, transport and biome changes. */
@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class TerraformServerTests {
    /**
     * Costs are checked in order: without vis nothing changes, and with vis both four essentia and
     * four terra vis are taken. A repeat on the same column is free.
     */
    @GameTest(template = "empty")
    public static void terraformerRequiresBothCostsAndChangesOnlyOneBiomeCell(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos terraformerPos = helper.m_177449_(new BlockPos(3, 3, 3));
        level.m_46597_(terraformerPos, Content.TERRAFORMER.get().m_49966_());
        level.m_46597_(terraformerPos.m_7494_(), Terraformer.FOCI.get("desert").get().m_49966_());
        Terraformer.Tile terraformer = (Terraformer.Tile) level.m_7702_(terraformerPos);
        Aspect fire = TCAspects.catalog().require("ignis");
        BlockPos target = terraformerPos.m_122030_(4);
        // The target column and the column four blocks further along both start in the same biome,
        // so the later check can tell that only the target changed.
        WorldBiomeChanges.changeColumn(level, target, Biomes.f_48202_);
        WorldBiomeChanges.changeColumn(level, target.m_122030_(4), Biomes.f_48202_);

        // A result of 0 is asserted as full acceptance of the 8 ignis.
        helper.m_246336_(terraformer.addToContainer(fire, 8) == 0, "Focus accepts its original essentia");
        helper.m_246336_(!terraformer.transform(level, target, Biomes.f_48203_, fire)
                && terraformer.stored.amount(fire) == 8, "No relay energy means no biome edit or essentia cost");

        // The source sits two blocks away, inside its own range of 8, and starts with 20 terra.
        Source vis = new Source(level, terraformerPos.m_122025_(2));
        VisNetHandler.register(vis);
        // The finally block unregisters the source even when an assertion throws, so the shared
        // handler keeps no stale endpoint into later tests.
        try {
            helper.m_246336_(terraformer.transform(level, target, Biomes.f_48203_, fire),
                    "Four terra centivis and four essentia transform one modern column");
            // 20 - 4 leaves 16 vis, and 8 - 4 leaves 4 ignis.
            helper.m_246336_(terraformer.stored.amount(fire) == 4 && vis.available == 16,
                    "Exactly four of both resources consumed");
            helper.m_246336_(level.m_7062_().m_204216_(target).m_203565_(Biomes.f_48203_)
                    && level.m_7062_().m_204216_(target.m_122030_(4)).m_203565_(Biomes.f_48202_),
                    "Adjacent quart column is not overwritten");
            helper.m_246336_(!terraformer.transform(level, target, Biomes.f_48203_, fire)
                    && vis.available == 16 && terraformer.stored.amount(fire) == 4,
                    "Already transformed biome costs nothing");
            helper.m_246336_(level.m_46745_(target).m_6344_(), "Biome mutation marked persistent");
        } finally {
            VisNetHandler.unregister(vis);
        }
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void focusSwitchRetainsStoredEssentiaAndBottomOnlyTransport(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos terraformerPos = helper.m_177449_(new BlockPos(3, 3, 3));
        level.m_46597_(terraformerPos, Content.TERRAFORMER.get().m_49966_());
        level.m_46597_(terraformerPos.m_7494_(), Terraformer.FOCI.get("plains").get().m_49966_());
        Terraformer.Tile terraformer = (Terraformer.Tile) level.m_7702_(terraformerPos);
        Aspect herba = TCAspects.catalog().require("herba");
        Aspect fire = TCAspects.catalog().require("ignis");

        // Suction of 128 and connection are offered only on the bottom face.
        helper.m_246336_(terraformer.suction(Direction.DOWN) == 128
                && terraformer.connectable(Direction.DOWN) && !terraformer.connectable(Direction.NORTH),
                "Original downward-only connector and suction");
        // addEssentia returns the amount taken: 7 herba from below, nothing from above, and no
        // ignis while plains selects herba.
        helper.m_246336_(terraformer.addEssentia(herba, 7, Direction.DOWN) == 7
                && terraformer.addEssentia(herba, 2, Direction.UP) == 0
                && terraformer.addEssentia(fire, 2, Direction.DOWN) == 0,
                "Only selected aspect enters through bottom");

        // Swapping the block above is enough to change the selected aspect. The stored herba stays
        // even though it no longer matches.
        level.m_46597_(terraformerPos.m_7494_(), Terraformer.FOCI.get("desert").get().m_49966_());
        helper.m_246336_(terraformer.suctionType(null).equals(fire)
                && terraformer.stored.amount(herba) == 7, "Changing focus retains prior stored aspect");

        // A fresh tile loaded from the old tile's saved tag simulates a world reload.
        Terraformer.Tile reloaded = new Terraformer.Tile(terraformerPos, level.m_8055_(terraformerPos));
        reloaded.m_142466_(terraformer.m_187482_());
        helper.m_246336_(reloaded.stored.amount(herba) == 7, "Stored amounts survive reload");
        // Removing the focus turns suction off and clears its type.
        level.m_7471_(terraformerPos.m_7494_(), false);
        helper.m_246336_(terraformer.suction(null) == 0 && terraformer.suctionType(null) == null,
                "Removing focus disables suction");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void everyFocusRetainsOriginalBiomeAspectAndAcquisition(GameTestHelper helper) {
        // Runs over every definition, so a focus added without its biome, displayed block or
        // recipe fails this test.
        for (Map.Entry<String, Terraformer.FocusDefinition> entry : Terraformer.DEFINITIONS.entrySet()) {
            Terraformer.Focus focus = (Terraformer.Focus) Terraformer.FOCI.get(entry.getKey()).get();
            helper.m_246336_(focus.requiredAspect(helper.m_177100_(), BlockPos.f_121853_)
                    .tag().equals(entry.getValue().aspect()), "Original focus aspect " + entry.getKey());
            helper.m_246336_(helper.m_177100_().m_9598_().m_175515_(Registries.f_256952_)
                            .m_203636_(focus.createdBiome(helper.m_177100_(), BlockPos.f_121853_)).isPresent(),
                    "Target biome registered");
            helper.m_246336_(!focus.displayedBlock(helper.m_177100_(), BlockPos.f_121853_).m_41619_(),
                    "Original orbiting block exists");
            // The id uses the same terraform_focus_ prefix that TerraformData passes to its recipe
            // builders.
            helper.m_246336_(helper.m_177100_().m_7465_().m_44043_(
                    new ResourceLocation("jaltabex",
                            "terraform_focus_" + entry.getKey())).isPresent(),
                    "Focus has original acquisition recipe");
        }
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void terraformerVentEventPassesServerBroadcastGate(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos terraformerPos = helper.m_177449_(new BlockPos(3, 3, 3));
        level.m_46597_(terraformerPos, Content.TERRAFORMER.get().m_49966_());
        BlockState state = level.m_8055_(terraformerPos);
        // Event id 1 must be accepted, since only handled block events reach clients; the unknown
        // id 99 must be rejected.
        helper.m_246336_(state.m_60677_(level, terraformerPos, 1, 0xFF00),
                "Server block-event dispatch must accept the vent event so vanilla broadcasts it to clients");
        helper.m_246336_(!state.m_60677_(level, terraformerPos, 99, 0), "Unknown block events remain unhandled");
        pass(helper);
    }

    /**
     * Vis endpoint stub with a fixed terra budget; it is always valid, always a source, and has a
     * range of 8.
     */
    static class Source implements VisEndpoint {
        final ServerLevel world;
        final VisEndpoint.Key key;
        int available = 20;
        Source(ServerLevel world, BlockPos pos) { this.world = world; key = new VisEndpoint.Key(pos, new ResourceLocation("jaltabex", "terraform_test")); }
        public Level level() { return world; }
        public VisEndpoint.Key key() { return key; }
        public boolean valid() { return true; }
        public int range() { return 8; }
        public boolean source() { return true; }
        /**
         * Only terra is drained, capped by what is left: asking for 4 from 20 returns 4 and leaves
         * 16, while asking for 4 from 2 would return 2.
         */
        public int drain(Aspect aspect, int wanted) {
            if (!aspect.tag().equals("terra")) return 0;
            int used = Math.min(wanted, available);
            available -= used;
            return used;
        }
    }

    private static void pass(GameTestHelper helper) {
        // Stack index 2 is the test method that called pass, since index 0 is getStackTrace and
        // index 1 is pass itself.
        LogUtils.getLogger().info("JALTABEX_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        helper.m_177412_();
    }
}
