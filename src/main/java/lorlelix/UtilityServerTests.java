/*
 * Server-side game tests for the mod's items and blocks, each run in the empty template. Each test
 * builds its own stacks, fake players or placed blocks, then calls their public methods and checks
 * the results, pairing each condition with a failure message. Checks inside a test run in order
 * because later ones depend on state changed by earlier calls, such as fills, drains, growth steps
 * or menu clicks. Each test ends by calling pass, which logs the test's name under a fixed marker
 * and then marks success.
 */
package lorlelix;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectCatalog;
import tc4revival.aspect.TCAspects;
import tc4revival.content.ArcanePedestalBlockEntity;
import tc4revival.content.ArcaneRecipe;
import tc4revival.content.EssentiaJarBlockEntity;
import tc4revival.content.EssentiaMirrorBlock;
import tc4revival.content.EssentiaMirrorBlockEntity;
import tc4revival.content.StoredAspectItem;
import tc4revival.content.TCArcane;
import tc4revival.content.TCItems;
import tc4revival.research.KnowledgeSavedData;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class UtilityServerTests {
    /**
     * Treats the capsule as a whole-bucket container. A fill of 999 is refused, a 1500 fill takes
     * exactly 1000, and drains below a bucket or of a different fluid return empty.
     */
    @GameTest(template = "empty") public static void capsuleTransfersWholeBucketsAndPreservesContainer(GameTestHelper h) {
        ItemStack capsule=new ItemStack(Content.CAPSULE.get());
        IFluidHandlerItem fluids=FluidUtil.getFluidHandler(capsule).orElseThrow(()->new IllegalStateException("Missing fluid capability"));
        h.m_246336_(fluids.fill(new FluidStack(Fluids.f_76193_,999),IFluidHandler.FluidAction.EXECUTE)==0,
                "Partial fluid cannot fill a capsule");
        // The simulated fill must report 1000 while the stored fluid stays empty, which shows that
        // simulating does not change the stack.
        h.m_246336_(fluids.fill(new FluidStack(Fluids.f_76193_,1500),IFluidHandler.FluidAction.SIMULATE)==1000
                && CrystalCapsule.fluid(capsule).isEmpty(), "Simulation accepts one bucket without mutation");
        fluids.fill(new FluidStack(Fluids.f_76193_,1500),IFluidHandler.FluidAction.EXECUTE);
        h.m_246336_(CrystalCapsule.fluid(capsule).getAmount()==1000, "Full capsule stores precisely one bucket");
        // Both drains use EXECUTE. If either wrongly succeeded, fluid would leave the capsule and
        // the serialization and whole-drain checks below would also fail.
        h.m_246336_(fluids.drain(999,IFluidHandler.FluidAction.EXECUTE).isEmpty()
                        && fluids.drain(new FluidStack(Fluids.f_76195_,1000),IFluidHandler.FluidAction.EXECUTE).isEmpty(),
                "Partial and wrong-fluid requests rejected");
        // Round-tripping the stack through a fresh compound tag shows that the fluid is kept in
        // the item's NBT.
        ItemStack saved=ItemStack.m_41712_(capsule.m_41739_(new CompoundTag()));
        h.m_246336_(CrystalCapsule.fluid(saved).getFluid()==Fluids.f_76193_, "Fluid survives item serialization");
        h.m_246336_(capsule.m_41720_().getCraftingRemainingItem(capsule).m_150930_(Content.CAPSULE.get()),
                "Crafting returns the empty capsule");
        fluids.drain(1000,IFluidHandler.FluidAction.EXECUTE);
        h.m_246336_(CrystalCapsule.fluid(capsule).isEmpty(), "Whole drain empties container");
        // The handler was obtained when the count was 1. Raising the count to 2 must make that
        // same handler refuse a full bucket.
        capsule.m_41764_(2);
        h.m_246336_(fluids.fill(new FluidStack(Fluids.f_76193_,1000),IFluidHandler.FluidAction.EXECUTE)==0,
                "A capability cannot overwrite multiple stacked capsules");
        pass(h);
    }

    /**
     * Places the rose on stone and forces five growth steps to reach age 5. A sixth step must
     * leave the space above empty. After a stone block is placed next to that space, the next step
     * must put a vine there with its NORTH face set.
     */
    @GameTest(template = "empty") public static void roseMaturesAndOnlyClimbsSupportedWalls(GameTestHelper h) {
        ServerLevel l=h.m_177100_(); BlockPos p=h.m_177449_(new BlockPos(2,2,2));
        RoseVines rv=(RoseVines)Content.ROSE.get();
        l.m_46597_(p.m_7495_(),Blocks.f_50069_.m_49966_());
        l.m_46597_(p,rv.attachments(l,p,rv.m_49966_()));
        // Each call passes the level's random source and true, and the test expects age to rise by
        // exactly one per call from the default state.
        for(int i=0;i<5;i++) rv.grow(l,p,l.f_46441_,true);
        h.m_246336_(l.m_8055_(p).m_61143_(RoseVines.AGE)==5, "Five growth steps mature the rose");
        rv.grow(l,p,l.f_46441_,true);
        h.m_246336_(l.m_46859_(p.m_7494_()), "Ground roses cannot grow into unsupported air");
        l.m_46597_(p.m_7494_().m_122012_(),Blocks.f_50069_.m_49966_());
        rv.grow(l,p,l.f_46441_,true);
        h.m_246336_(l.m_8055_(p.m_7494_()).m_60713_(rv)
                        && l.m_8055_(p.m_7494_()).m_61143_(RoseVines.FACES.get(Direction.NORTH)),
                "Mature rose climbs an adjacent solid wall");
        // The neighbouring position must still be air after every growth step. Shearing with a
        // null player must then return the rose item as the first stack.
        h.m_246336_(l.m_46859_(p.m_122029_())
                        && rv.onSheared(null,new ItemStack(Items.f_42574_),l,p,0).get(0)
                        .m_150930_(Content.ROSE_ITEM.get()),
                "No horizontal spread and shearing returns one vine");
        // This shape of the rose's state must be empty for the check that vines do not block
        // movement.
        h.m_246336_(l.m_8055_(p).m_60812_(l,p).m_83281_(), "Vines do not block movement");
        pass(h);
    }

    /**
     * Drives the label library through its menu with a fake player whose knowledge entry is
     * ensured with a zero default. It then checks aspect selection, output, consumption, reload
     * and distance in that order.
     */
    @GameTest(template = "empty") public static void labelLibraryValidatesKnowledgeAndConsumesLabels(GameTestHelper h) {
        ServerLevel l=h.m_177100_(); BlockPos p=h.m_177449_(new BlockPos(1,2,1));
        l.m_46597_(p,Content.LABEL.get().m_49966_()); LabelLibrary.Tile tile=(LabelLibrary.Tile)l.m_7702_(p);
        // A fixed UUID gives the fake player, and its knowledge entry, the same identity on every
        // run.
        GameProfile g=new GameProfile(UUID.fromString("e747cc43-10ca-4743-abfc-2fd7b71598bf"),"LabelTester");
        FakePlayer player=FakePlayerFactory.get(l,g); player.m_6034_(p.m_123341_()+.5,p.m_123342_()+1,p.m_123343_()+.5);
        KnowledgeSavedData knowledge=KnowledgeSavedData.get(l.m_7654_());
        knowledge.ensure(player.m_20148_(),n->0);
        LabelMenu menu=new LabelMenu(1,player.m_150109_(),p);
        AspectCatalog catalog=TCAspects.catalog(); Aspect air=catalog.require("aer");
        // Button ids are the aspect's index in the catalog's full list; -1 and Integer.MAX_VALUE
        // lie outside any valid index.
        h.m_246336_(menu.m_6366_(player,catalog.all().indexOf(air)), "Known primal is selectable");
        h.m_246336_(!menu.m_6366_(player,-1)&&!menu.m_6366_(player,Integer.MAX_VALUE),
                "Forged aspect indices rejected");
        // Three blank labels go into slot 0, and slot 1 is then expected to hold a label marked
        // with aer without any input being spent yet.
        tile.m_6836_(0,new ItemStack(TCItems.JAR_LABEL.get(),3));
        ItemStack output=tile.m_8020_(1);
        h.m_246336_(!output.m_41619_()&&((StoredAspectItem)output.m_41720_()).storedAspects(output).contains(air),
                "Known aspect marks output label");
        // The tag is captured before the output is taken so it can be reloaded later. Its Items
        // list must hold one entry, so the computed slot 1 is not written.
        CompoundTag data=tile.m_187480_();
        h.m_246336_(data.m_128437_("Items",10).size()==1, "Virtual output is not saved or duplicated");
        // Calling the output slot's take hook directly acts as the player removing the label, and
        // the input must fall from 3 to 2.
        menu.f_38839_.get(1).m_142406_(player,output);
        h.m_246336_(tile.m_8020_(0).m_41613_()==2, "Taking one output consumes exactly one label");
        // Loading the earlier tag must bring back 3 labels and the aer selection, and slot 1 must
        // be filled again.
        tile.m_142466_(data);
        h.m_246336_(tile.m_8020_(0).m_41613_()==3&&tile.aspect.equals("aer")&&!tile.m_8020_(1).m_41619_(),
                "Input and selected aspect survive reload");
        h.m_246336_(menu.m_7648_(player,1).m_41619_(), "Legacy label library disables shift transfer");
        // After the player moves 100 blocks along x, the same valid button id must be refused.
        player.m_6034_(p.m_123341_()+100,p.m_123342_(),p.m_123343_());
        h.m_246336_(!menu.m_6366_(player,catalog.all().indexOf(air)), "Remote menu operations rejected");
        pass(h);
    }

    /**
     * Places a pump with an aer-filtered jar beside it and links two mirrors. A jar holding 5 aer
     * sits two blocks from the far mirror. One manual pump tick must pull a single unit through
     * the mirror pair.
     */
    @GameTest(template = "empty") public static void mirrorPumpDrainsLinkedSourceAndRejectsInvalidExtractions(GameTestHelper h) {
        ServerLevel l=h.m_177100_(); BlockPos p=h.m_177449_(new BlockPos(2,3,2));
        l.m_46597_(p,Content.PUMP.get().m_49966_()); MirrorPump.Tile pump=(MirrorPump.Tile)l.m_7702_(p);
        Aspect air=TCAspects.catalog().require("aer");
        l.m_46597_(p.m_122012_(),TCArcane.ESSENTIA_JAR.get().m_49966_());
        ItemStack filterJar=new ItemStack(TCItems.ESSENTIA_JAR.get()); filterJar.m_41784_().m_128359_("AspectFilter","aer");
        ((EssentiaJarBlockEntity)l.m_7702_(p.m_122012_())).readItem(filterJar);
        BlockPos a=p.m_122020_(2),b=p.m_122030_(5).m_122020_(2);
        l.m_46597_(a.m_122019_(),Blocks.f_50069_.m_49966_());
        l.m_46597_(a,TCArcane.ESSENTIA_MIRROR.get().m_49966_().m_61124_(EssentiaMirrorBlock.FACING,Direction.NORTH));
        l.m_46597_(b.m_122029_(),Blocks.f_50069_.m_49966_());
        l.m_46597_(b,TCArcane.ESSENTIA_MIRROR.get().m_49966_().m_61124_(EssentiaMirrorBlock.FACING,Direction.WEST));
        EssentiaMirrorBlockEntity ma=(EssentiaMirrorBlockEntity)l.m_7702_(a), mb=(EssentiaMirrorBlockEntity)l.m_7702_(b);
        // Only mirror a is told about b; restoreLink must return true for the link to count as
        // reciprocal.
        ma.remember(GlobalPos.m_122643_(l.m_46472_(),b));
        h.m_246336_(ma.restoreLink(), "Mirrors establish reciprocal link");
        BlockPos jarPos=b.m_122025_(2);
        l.m_46597_(jarPos,TCArcane.ESSENTIA_JAR.get().m_49966_());
        EssentiaJarBlockEntity jar=(EssentiaJarBlockEntity)l.m_7702_(jarPos);
        jar.addToContainer(air,5);
        h.m_246336_(pump.mirrors().contains(ma), "Pump sees rear mirror within original search prism");
        // The static tick is called once by hand, so exactly one transfer is expected: the pump
        // holds 1 aer and the jar falls from 5 to 4.
        MirrorPump.Tile.tick(l,p,pump.m_58900_(),pump);
        h.m_246336_(pump.amount==1&&air.equals(pump.aspect)&&jar.contains(air,4)&&!jar.contains(air,5),
                "Pump imports one requested essentia through paired mirror");
        // Each bad request must return 0 and leave the stored unit in place, which the last check
        // relies on.
        h.m_246336_(pump.takeEssentia(air,-1,Direction.NORTH)==0
                        && pump.takeEssentia(air,1,Direction.SOUTH)==0
                        && pump.takeEssentia(TCAspects.catalog().require("ignis"),1,Direction.NORTH)==0,
                "Negative, wrong-side and wrong-aspect extractions cannot duplicate or corrupt stored essentia");
        // Saving and then reloading into the same tile must keep the unit and its aspect. Taking
        // it out the NORTH side must then return 1 and leave amount 0 and aspect null.
        CompoundTag saved=pump.m_187480_();
        pump.m_142466_(saved);
        h.m_246336_(pump.takeEssentia(air,1,Direction.NORTH)==1&&pump.amount==0&&pump.aspect==null,
                "Persisted unit transfers once through facing outlet");
        pass(h);
    }

    /**
     * Builds a storage cloak with 23 of one item in slot 26 of 27, a level 1 enchantment and
     * colour 0x448877. It places a belt in grid slot 0 and the cloak in slot 3, directly below it
     * in the 3-wide grid, then runs the kama_storage recipe directly.
     */
    @GameTest(template = "empty") public static void kamaConversionPreservesCloakStorageAndEnchantment(GameTestHelper h) {
        FakePlayer p=FakePlayerFactory.get(h.m_177100_(),new GameProfile(
                UUID.fromString("79b21586-5559-4419-b642-a4247b16b9ba"),"KamaTester"));
        TransientCraftingContainer grid=new TransientCraftingContainer(p.f_36095_,3,3);
        ItemStack cloak=new ItemStack(Content.CLOAKS.get("cloak_storage").get());
        NonNullList<ItemStack> list=NonNullList.m_122780_(27,ItemStack.f_41583_);
        list.set(26,new ItemStack(Items.f_42415_,23));
        CloakItem.store(cloak,list);
        cloak.m_41663_(WGMagic.ENCHANTS.get("invisible_gear").get(),1);
        ((CloakItem)cloak.m_41720_()).m_41115_(cloak,0x448877);
        grid.m_6836_(0,new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumcraft","mundane_belt"))));
        grid.m_6836_(3,cloak);
        ArcaneRecipe recipe=(ArcaneRecipe)h.m_177100_().m_7465_()
                .m_44043_(new ResourceLocation("jaltabex","kama_storage")).orElseThrow();
        h.m_246336_(recipe.matches(grid,h.m_177100_()), "Original belt-over-cloak recipe matches");
        ItemStack result=recipe.assemble(grid,h.m_177100_().m_9598_());
        h.m_246336_(result.m_150930_(Content.CLOAKS.get("kama_storage").get())
                && CloakItem.contents(result).get(26).m_41613_()==23, "Kama conversion retains all stored contents");
        h.m_246336_(result.m_41783_().m_128469_("display").m_128451_("color")==0x448877
                && EnchantmentHelper.m_44843_(WGMagic.ENCHANTS.get("invisible_gear").get(),result)==1,
                "Color and enchantments survive conversion");
        // Writing a tag into the result and finding it absent on the cloak shows that assemble
        // gave the output its own NBT.
        result.m_41783_().m_128359_("Mutation","private");
        h.m_246336_(!cloak.m_41783_().m_128441_("Mutation"), "Output does not alias ingredient NBT");
        pass(h);
    }

    /**
     * First checks that 10 motus reduce to 10 aer plus 10 ordo, a total of 20. Then it places
     * pedestals at east and west, only east holding an item, plus a third at bad without the
     * m_7495_ offset the other two get.
     */
    @GameTest(template = "empty") public static void calculatorReducesNodesAndReportsAsymmetricPedestals(GameTestHelper h) {
        AspectCatalog catalog=TCAspects.catalog();
        AspectAmounts reduced=ArcaneCalculator.primals(new AspectAmounts().add(catalog.require("motus"),10));
        h.m_246336_(reduced.amount(catalog.require("aer"))==10&&reduced.amount(catalog.require("ordo"))==10
                        && reduced.total()==20, "Calculator expands compound quantities into both primal parents");
        ServerLevel l=h.m_177100_(); BlockPos o=h.m_177449_(new BlockPos(3,5,3));
        Block pedestal=ForgeRegistries.BLOCKS.getValue(new ResourceLocation("thaumcraft","arcane_pedestal"));
        BlockPos east=o.m_122030_(2).m_7495_(), west=o.m_122025_(2).m_7495_();
        l.m_46597_(east,pedestal.m_49966_()); l.m_46597_(west,pedestal.m_49966_());
        ((ArcanePedestalBlockEntity)l.m_7702_(east)).m_6836_(0,new ItemStack(Items.f_42415_));
        BlockPos bad=o.m_122030_(4); l.m_46597_(bad,pedestal.m_49966_());
        // With only east holding an item, symmetry must be 1, only the two pedestals east and west
        // may be counted, and warnings must name both problems, the height one at bad's position.
        ArcaneCalculator.Survey report=ArcaneCalculator.survey(l,o);
        h.m_246336_(report.symmetry()==1&&report.pedestals().size()==2,
                "One unmatched item increases instability by one");
        h.m_246336_(report.warnings().stream().anyMatch(w->w.kind().equals("pedestalHeight")&&w.pos().equals(bad))
                        && report.warnings().stream().anyMatch(w->w.kind().equals("noPartnerItem")),
                "Invalid heights and unmatched items produce coordinate warnings");
        ((ArcanePedestalBlockEntity)l.m_7702_(west)).m_6836_(0,new ItemStack(Items.f_42398_));
        // West now holds a different item from east, and symmetry must still return to 0.
        h.m_246336_(ArcaneCalculator.survey(l,o).symmetry()==0,
                "Counterpart occupancy restores symmetry independent of item identity");
        pass(h);
    }

    /**
     * Using the string starts a path with one point. Moving 4 along x without turning adds none,
     * and turning the yaw to 90 adds a second point at x 5. Using it again stops and adds a final
     * point, for 3 in total, and a sneaking use clears them all.
     */
    @GameTest(template = "empty") public static void guidingStringRecordsTurnsAndClearsOnlyOnSneakUse(GameTestHelper h) {
        ServerLevel l=h.m_177100_();
        FakePlayer p=FakePlayerFactory.get(l,new GameProfile(
                UUID.fromString("f6958c4a-5d41-4fb2-9766-de90f06b1a1b"),"StringTester"));
        ItemStack s=new ItemStack(Content.GUIDING_STRING.get());
        // Yaw 0 and sneaking off before the first use make that use start recording; sneaking is
        // switched on only for the clearing use.
        p.m_6034_(1,30,1); p.m_146922_(0); p.m_20260_(false);
        p.m_21008_(InteractionHand.MAIN_HAND,s);
        s.m_41720_().m_7203_(l,p,InteractionHand.MAIN_HAND);
        h.m_246336_(LabyrinthString.active(s)&&LabyrinthString.points(s).size()==1,
                "Activation stores initial point");
        p.m_6034_(5,30,1);
        // Calls the item's inventory tick with selected true, the way a held item is ticked.
        s.m_41720_().m_6883_(s,l,p,0,true);
        h.m_246336_(LabyrinthString.points(s).size()==1, "Straight movement does not add points every tick");
        p.m_146922_(90);
        s.m_41720_().m_6883_(s,l,p,0,true);
        h.m_246336_(LabyrinthString.points(s).size()==2, "A turn after movement records a waypoint");
        // The copy is rebuilt from saved NBT, so reading x = 5.0 from point 1 shows the path is
        // stored on the stack.
        ItemStack copy=ItemStack.m_41712_(s.m_41739_(new CompoundTag()));
        h.m_246336_(LabyrinthString.points(copy).m_128728_(1).m_128459_("x")==5.0,
                "Path persists in item NBT");
        s.m_41720_().m_7203_(l,p,InteractionHand.MAIN_HAND);
        h.m_246336_(!LabyrinthString.active(s)&&LabyrinthString.points(s).size()==3,
                "Stopping preserves path and final point");
        p.m_20260_(true);
        s.m_41720_().m_7203_(l,p,InteractionHand.MAIN_HAND);
        h.m_246336_(!LabyrinthString.active(s)&&LabyrinthString.points(s).isEmpty(),
                "Sneak activation clears path");
        pass(h);
    }

    /**
     * Frame 2 of the stack trace is the test method that called pass, after getStackTrace at 0 and
     * pass at 1, so the log line names that test. The helper then marks the test as succeeded, so
     * pass belongs at the end of each test.
     */
    private static void pass(GameTestHelper h) {
        LogUtils.getLogger().info("JALTABEX_TEST_PASS {}",Thread.currentThread().getStackTrace()[2].getMethodName());
        h.m_177412_();
    }
}
