/*
 * Game tests drive the camera and photo features end to end on a live server level: taking a
 * photograph of a placed block, serializing and resolving the resulting plate, matching and
 * assembling the developing recipe, learning scans from developed photos, and generating the
 * workshop piece twice. Each test makes its own fake player from a fixed UUID and checks each step
 * with a message. It finishes through pass, which logs the calling test's name before marking
 * success. Knowledge lives in the server-wide KnowledgeSavedData, so the distinct UUIDs keep each
 * test's records apart.
 */
package lorlelix;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.aspect.TCAspects;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ScanTargetResolver;
import tc4revival.research.ScanTargetSelector;

/**
 * Tests register under the jaltabex namespace, and with prefixing turned off the template name
 * "empty" is used as written rather than joined to the class name.
 */
@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class CameraServerTests {
    @GameTest(template = "empty")
    public static void cameraConsumesOnePlateAndPreservesScanIdentity(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        FakePlayer player = FakePlayerFactory.get(level,
                new GameProfile(UUID.fromString("c2825ea9-0429-4d89-8623-0451a372b75f"), "CameraTester"));
        player.m_150109_().m_6211_();
        player.m_150109_().m_6836_(0, new ItemStack(ScanCamera.mirrorGlass(), 3));
        KnowledgeSavedData saved = KnowledgeSavedData.get(level.m_7654_());
        // Discovers each aspect in the catalog before the block is resolved, so the player's
        // knowledge covers all of them when the photograph is taken.
        saved.update(player.m_20148_(), id -> 0, knowledge -> {
            for (var aspect : TCAspects.catalog().all()) knowledge.discover(aspect);
            return true;
        });
        BlockPos pos = helper.m_177449_(new BlockPos(2, 2, 2));
        level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        // Resolves a scan from the block just placed; orElseThrow fails the test outright if that
        // block yields no scan target.
        var scan = ScanTargetResolver.block(level, pos).orElseThrow();
        // The hit point is the block position raised by 0.25 on y, alongside the block's name and
        // the scan from above.
        var selection = new ScanTargetSelector.Selection(scan, Blocks.f_50069_.m_49954_(),
                Vec3.m_82528_(pos).m_82520_(0.0, 0.25, 0.0), 15);

        helper.m_246336_(ScanCamera.take(player, selection), "Taking a valid photograph succeeds");
        // Worked count: 3 glass before one take leaves 2 glass and 1 plate, so any other totals
        // mean the wrong amount was consumed or produced.
        helper.m_246336_(player.m_150109_().m_18947_(ScanCamera.mirrorGlass()) == 2
                        && player.m_150109_().m_18947_(Content.PLATE.get()) == 1,
                "Exactly one mirror glass becomes one plate");
        ItemStack plate = player.m_150109_().f_35974_.stream()
                .filter(stack -> stack.m_150930_(Content.PLATE.get())).findFirst().orElseThrow();
        // Round-trips the plate through a CompoundTag before resolving, so the identity check
        // covers only what survives saving and loading.
        ItemStack serialized = ItemStack.m_41712_(plate.m_41739_(new CompoundTag()));
        var restored = PhotoData.resolve(PhotoData.of(serialized), level).orElseThrow();
        helper.m_246336_(restored.identity().equals(scan.identity()),
                "Photo identity survives save and resolves via authoritative current aspects");

        // Empties the inventory so the second take has no glass to convert.
        player.m_150109_().m_6211_();
        helper.m_246336_(!ScanCamera.take(player, selection)
                        && player.m_150109_().m_18947_(Content.PLATE.get()) == 0,
                "Even creative photograph acquisition requires original mirror-glass input");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void photoDevelopingScalesCostAndCopiesData(GameTestHelper helper) {
        FakePlayer player = FakePlayerFactory.get(helper.m_177100_(),
                new GameProfile(UUID.fromString("9d87e462-cb38-44bb-ba74-bcdf955880dc"), "PhotoCraftTester"));
        // Builds photo data from an inventory scan, stores the item's own tag under "item", and
        // wraps it in an undeveloped plate (create with false).
        var scan = ScanTargetResolver.inventory(new ItemStack(Items.f_41905_)).orElseThrow();
        var data = PhotoData.summary(scan, Items.f_41905_.m_41466_());
        data.m_128365_("item", new ItemStack(Items.f_41905_).m_41739_(new CompoundTag()));
        ItemStack plate = PhotoData.create(false, data);
        // 3x3 grid: slot 0 holds the plate, slots 1 to 4 one kind of input and slots 5 to 8 the
        // other, giving four of each.
        TransientCraftingContainer inventory = new TransientCraftingContainer(player.f_36095_, 3, 3);
        inventory.m_6836_(0, plate);
        for (int slot = 1; slot <= 4; slot++) {
            inventory.m_6836_(slot, new ItemStack(Items.f_42516_));
            inventory.m_6836_(slot + 4, new ItemStack(Items.f_42498_));
        }
        // Looks the recipe up by id in the level's recipe manager; the cast fails the test if that
        // id is bound to another recipe type.
        PhotoDevelopingRecipe recipe = (PhotoDevelopingRecipe) helper.m_177100_().m_7465_()
                .m_44043_(new ResourceLocation("jaltabex", "photo_developing"))
                .orElseThrow();
        helper.m_246336_(recipe.matches(inventory, helper.m_177100_()),
                "One plate plus four paper and four black dye matches");
        ItemStack output = recipe.assemble(inventory, helper.m_177100_().m_9598_());
        // Four papers give a four-item stack whose photo tag must equal the data written onto the
        // plate.
        helper.m_246336_(output.m_41613_() == 4 && output.m_150930_(Content.PHOTO.get())
                        && PhotoData.of(output).equals(data),
                "Original four-copy output retains target data");
        // Every entry in the vis cost map must be exactly 20 with four papers in the grid.
        helper.m_246336_(recipe.visCost(inventory).values().stream().allMatch(amount -> amount == 20),
                "Four papers cost twenty of each original primal");
        // Writing a key into the output's tag and then checking the plate lacks it fails if
        // assemble handed back the plate's tag object instead of a copy.
        PhotoData.of(output).m_128359_("changed", "output");
        helper.m_246336_(!PhotoData.of(plate).m_128441_("changed"), "Output NBT is independent of plate");

        // Emptying slot 8 leaves four of one input against three of the other.
        inventory.m_6836_(8, ItemStack.f_41583_);
        helper.m_246336_(!recipe.matches(inventory, helper.m_177100_()), "Unequal paper/ink rejected");
        inventory.m_6836_(8, new ItemStack(Items.f_42498_));
        // Slot 8 is restored first, so the fresh plate with no photo data is the only reason left
        // for the recipe to refuse.
        inventory.m_6836_(0, new ItemStack(Content.PLATE.get()));
        helper.m_246336_(!recipe.matches(inventory, helper.m_177100_()),
                "Blank plate cannot manufacture scan data");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void developedPhotoLearnsOnceAndKeepsUnknownParents(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        FakePlayer player = FakePlayerFactory.get(level,
                new GameProfile(UUID.fromString("f4803b5e-345e-46d3-a3a6-0e02d6e9e5d5"), "PhotoLearnTester"));
        KnowledgeSavedData saved = KnowledgeSavedData.get(level.m_7654_());
        // Creates the player's record if needed, then clears all scans so nothing learned earlier
        // can make the first learn call return false.
        saved.ensure(player.m_20148_(), id -> 0);
        saved.update(player.m_20148_(), id -> 0, knowledge -> {
            knowledge.clearScans();
            return true;
        });
        var scan = ScanTargetResolver.inventory(new ItemStack(Items.f_41905_)).orElseThrow();
        var data = PhotoData.summary(scan, Items.f_41905_.m_41466_());
        data.m_128365_("item", new ItemStack(Items.f_41905_).m_41739_(new CompoundTag()));
        ItemStack first = PhotoData.create(true, data);
        // The copy is taken before learning, because learn empties the first stack.
        ItemStack second = first.m_41777_();
        helper.m_246336_(ScanCamera.Photograph.learn(player, first) && first.m_41619_(),
                "Developed photo grants real scan and consumes once");
        // The copy carries the same scan, which is now known, so learn must return false and leave
        // its count at 1.
        helper.m_246336_(!ScanCamera.Photograph.learn(player, second) && second.m_41613_() == 1,
                "Already scanned photos remain intact and grant nothing");

        // The skeleton is only constructed and never added to the level; resolving works from the
        // data it produced.
        var skeleton = new Skeleton(EntityType.f_20524_, level);
        var entityData = PhotoData.entity(skeleton);
        var resolvedSkeleton = PhotoData.resolve(entityData, level).orElseThrow();
        helper.m_246336_(resolvedSkeleton.kind() == PlayerKnowledge.ScanKind.ENTITY,
                "Entity photographs restore typed entity observations without spawning it");
        // A tag whose "kind" names no known value must resolve to an empty Optional.
        var broken = new CompoundTag();
        broken.m_128359_("kind", "BAD");
        helper.m_246336_(PhotoData.resolve(broken, level).isEmpty(),
                "Malformed photo data is rejected");
        pass(helper);
    }

    @GameTest(template = "empty")
    public static void workshopRestoresGeometryAndWeightedPhotographs(GameTestHelper helper) {
        ServerLevel level = helper.m_177100_();
        BlockPos origin = helper.m_177449_(new BlockPos(1, 2, 1));
        PhotoWorkshopPiece piece = new PhotoWorkshopPiece(origin, Direction.NORTH);
        BoundingBox box = piece.m_73547_();
        // Passing the piece's own bounding box as the allowed area places the whole piece in a
        // single call.
        piece.m_213694_(level, level.m_215010_(), level.m_7726_().m_8481_(),
                level.f_46441_, box, new ChunkPos(origin), origin);
        helper.m_246336_(level.m_8055_(origin.m_7918_(3, 0, 3)).m_60713_(Blocks.f_50042_)
                        && level.m_8055_(origin.m_7918_(3, 9, 3)).m_60713_(Blocks.f_50400_),
                "Original orange carpet and nine-block-high roof generated");
        helper.m_246336_(level.m_8055_(origin.m_7918_(3, 4, 3)).m_60713_(Blocks.f_50141_)
                        && level.m_8055_(origin.m_7918_(1, 4, 5)).m_60713_(Blocks.f_50086_),
                "Second storey, staircase and central light match original layout");

        // Assumes a chest block entity at offset (1, 1, 5) from origin; its slot 0 gets 3 items
        // before the piece is placed again.
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(origin.m_7918_(1, 1, 5));
        chest.m_6836_(0, new ItemStack(Items.f_42415_, 3));
        piece.m_213694_(level, level.m_215010_(), level.m_7726_().m_8481_(),
                level.f_46441_, box, new ChunkPos(origin), origin);
        helper.m_246336_(((ChestBlockEntity) level.m_7702_(origin.m_7918_(1, 1, 5)))
                        .m_8020_(0).m_41613_() == 3,
                "Repeated chunk placement cannot erase chest contents");

        // Box maximum coordinates are inclusive block positions, while AABB maxima are edges, so
        // each maximum gets 1 added to take in the last block layer.
        List<ItemFrame> frames = level.m_45976_(ItemFrame.class,
                new AABB(box.m_162395_(), box.m_162396_(), box.m_162398_(),
                        box.m_162399_() + 1, box.m_162400_() + 1, box.m_162401_() + 1));
        // Three frames after two placements means the second placement spawned no extra frames.
        helper.m_246336_(frames.size() == 3 && frames.stream().allMatch(frame ->
                        PhotoData.valid(PhotoData.of(frame.m_31822_()))),
                "Exactly three usable photos, without repeated-generation duplicates");
        // Paintings are searched within 12 blocks of origin; exactly one is expected, hanging at
        // offset (1, 6, 3) and facing east.
        List<Painting> paintings = level.m_45976_(Painting.class, new AABB(origin).m_82400_(12.0));
        helper.m_246336_(paintings.size() == 1
                        && paintings.get(0).m_31748_().equals(origin.m_7918_(1, 6, 3))
                        && paintings.get(0).m_6350_() == Direction.EAST,
                "One painting retains its wall position and facing away from world origin");

        HashMap<String, Integer> counts = new HashMap<>();
        // Tallies the subject returned for each index 0 to 32; the test expects 12 distinct names,
        // with zombie 4 times, wither skeleton once and fire bat twice.
        for (int attempt = 0; attempt < 33; attempt++) {
            counts.merge(PhotoWorkshopPiece.subject(attempt), 1, Integer::sum);
        }
        helper.m_246336_(counts.size() == 12
                        && counts.get("minecraft:zombie") == 4
                        && counts.get("minecraft:wither_skeleton") == 1
                        && counts.get("thaumcraft:fire_bat") == 2,
                "All original weighted subjects retained");
        pass(helper);
    }

    /**
     * Shared ending for every test; it logs a marker with the test's name so passes can be found
     * in the server log.
     */
    private static void pass(GameTestHelper helper) {
        // Stack index 2 is the test method that called this helper.
        LogUtils.getLogger()
                .info("JALTABEX_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        // Reached only when each earlier assertion held, because a failed helper assertion throws
        // before this point.
        helper.m_177412_();
    }
}
