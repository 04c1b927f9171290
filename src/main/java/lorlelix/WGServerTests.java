/*
 * Server-side game tests that set up items, block entities and fake players, drive them directly
 * through ticks, menu clicks, saves and reloads, and then check counts, NBT, effects and registry
 * contents. Each test builds its own state in the "empty" template, so no test depends on another
 * having run. Every test ends in pass, which logs the calling test's name and then calls the
 * helper's m_177412_.
 */
package lorlelix;

import com.google.common.collect.Multimap;
import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.research.ResearchCatalogs;

import top.theillusivec4.curios.api.SlotContext;

/**
 * With the prefix turned off, the template name "empty" is used as written instead of being
 * prefixed with the class name; the holder's value is the same namespace used for research keys
 * and recipe ids below.
 */
@GameTestHolder("jaltabex") @PrefixGameTestTemplate(false)
public class WGServerTests {
    @GameTest(template = "empty")
    public static void cloakInventoryRetainsAllSlotsAndNbt(GameTestHelper h) {
        ItemStack cloak = new ItemStack(Content.CLOAKS.get("cloak_storage").get());
        // Builds a 27-slot list and fills only the last index, 26, so the check fails if storing
        // or reading drops or shifts trailing slots.
        NonNullList<ItemStack> contents = NonNullList.m_122780_(27, ItemStack.f_41583_);
        ItemStack item = new ItemStack(Items.f_42415_, 37);
        // The custom string tag checks that per-stack NBT is saved along with the count.
        item.m_41784_().m_128359_("Preserve", "cloak27");
        contents.set(26, item);
        CloakItem.store(cloak, contents);
        // Writes the cloak to a fresh tag and reads a new stack from it, so the checks run on a
        // reloaded copy rather than on the same object.
        ItemStack restored = ItemStack.m_41712_(cloak.m_41739_(new CompoundTag()));

        h.m_246336_(CloakItem.contents(restored).get(26).m_41613_() == 37
                && CloakItem.contents(restored).get(26).m_41783_().m_128461_("Preserve").equals("cloak27"),
                "27th slot and custom data survive save");
        // A storage cloak must report false from its item's m_142095_, matching the message that
        // it cannot nest inside bags.
        h.m_246336_(!cloak.m_41720_().m_142095_(), "Storage cloak cannot recursively nest in bags");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void wolfCloakAndRavenRetainOriginalRules(GameTestHelper h) {
        // Each test uses its own fixed profile UUID; Forge caches fake players by profile, so a
        // shared profile could carry effects or inventory from one test into another.
        FakePlayer player = FakePlayerFactory.get(h.m_177100_(),
                new GameProfile(UUID.fromString("086d23e8-dbd7-4308-840f-0b07a1b3e6ea"), "CloakTester"));
        SlotContext ctx = new SlotContext("cloak", player, 0, false, true);
        ItemStack wolf = new ItemStack(Content.CLOAKS.get("cloak_wolf").get());
        // Stores damage tier 3 in "wolfPotion"; after one curio tick the f_19600_ effect must have
        // amplifier 3 and f_19606_ must last 60 ticks.
        wolf.m_41784_().m_128405_("wolfPotion", 3);
        ((CloakItem) wolf.m_41720_()).curioTick(ctx, wolf);

        h.m_246336_(player.m_21124_(MobEffects.f_19600_).m_19564_() == 3
                && player.m_21124_(MobEffects.f_19606_).m_19557_() == 60,
                "Wolf activates all buffs for 60 ticks at saved damage tier");
        // The tag must be gone after the tick, so the same tier does not fire again on the next
        // tick.
        h.m_246336_(!wolf.m_41783_().m_128441_("wolfPotion"), "Damage trigger consumed once");

        ItemStack raven = new ItemStack(Content.CLOAKS.get("cloak_raven").get());
        // Clears these flags and the abilities field before the raven tick so the glide branch is
        // not skipped by the player's current state.
        player.m_6853_(false);
        player.m_20260_(false);
        player.m_150110_().f_35935_ = false;
        player.m_20334_(0, -1D, 0);
        // Starts with vertical speed -1 and fall distance 18; after one raven tick the expected
        // speed is -1 × 0.5 = -0.5 and fall distance 0.
        player.f_19789_ = 18F;
        ((CloakItem) raven.m_41720_()).curioTick(ctx, raven);
        // Compares the speed within 0.0001 rather than exactly, because it is a double computed
        // inside the cloak code.
        h.m_246336_(Math.abs(player.m_20184_().f_82480_ + 0.5D) < 0.0001D && player.f_19789_ == 0F,
                "Raven halves falling velocity and removes fall damage");
        // With "noGlide" set, a second tick from speed -1 must leave it at exactly -1.
        raven.m_41784_().m_128379_("noGlide", true);
        player.m_20334_(0, -1D, 0);
        ((CloakItem) raven.m_41720_()).curioTick(ctx, raven);
        h.m_246336_(player.m_20184_().f_82480_ == -1D, "Raven toggle disables glide");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void accessoriesHaveUniqueSlotsAndModifiers(GameTestHelper h) {
        FakePlayer player = FakePlayerFactory.get(h.m_177100_(),
                new GameProfile(UUID.fromString("29b3e842-60ed-46e0-b493-a721b16e3f4e"), "GearTester"));
        SlotContext context = new SlotContext("shoulders", player, 0, false, true);
        // The same shoulder stack is tried in a "shoulders" context, which it must accept, and in
        // a "ring" context, which it must reject.
        ItemStack knock = new ItemStack(Content.GEAR.get("shoulders_knockback").get());
        WGAccessories.Gear item = (WGAccessories.Gear) knock.m_41720_();
        h.m_246336_(item.canEquip(context, knock), "Shoulder item accepts shoulder slot");
        h.m_246336_(!item.canEquip(new SlotContext("ring", player, 0, false, true), knock),
                "Shoulder cannot exploit ring slots");
        Multimap<Attribute, AttributeModifier> mods = item.getAttributeModifiers(context, UUID.randomUUID(), knock);
        // Reads only the first modifier under f_22278_ and expects exactly 0.6.
        h.m_246336_(mods.get(Attributes.f_22278_).iterator().next().m_22218_() == 0.6D,
                "Original 0.6 knockback resistance modifier");
        // Looks up each research key with the "jaltabex:" prefix; each missing key fails with its
        // own message.
        for (String research : new String[]{"CLOAK", "CLOAK_SPECTRAL", "CLOAK_STORAGE", "CLOAK_WOLF", "WGBAUBLES", "CLOAKKAMA"}) {
            h.m_246336_(ResearchCatalogs.catalog().find("jaltabex:" + research).isPresent(), "Accessory research present " + research);
        }
        // Recipe ids are looked up through the level's m_7465_ under the "jaltabex" namespace.
        for (String recipe : new String[]{"cloak_spectral", "vambrace_haste", "shoulders_doublejump", "ring_sniper", "ring_luck", "lucky_coin"}) {
            h.m_246336_(h.m_177100_().m_7465_().m_44043_(new ResourceLocation("jaltabex", recipe)).isPresent(), "Accessory recipe loaded " + recipe);
        }
        pass(h);
    }

    @GameTest(template = "empty")
    public static void etherealNetworkSplitsAndKeepsCamouflage(GameTestHelper h) {
        ServerLevel level = h.m_177100_();
        BlockPos start = h.m_177449_(new BlockPos(1, 2, 2));
        // Places four ethereal walls in a row from start, at offsets 0 to 3 along m_122030_.
        for (int x = 0; x < 4; x++) level.m_46597_(start.m_122030_(x), Content.ETHEREAL_WALL.get().m_49966_());
        // f_50330_ is placed next to only the first wall, so when the fourth wall becomes passable
        // the state must have spread through the connected row.
        level.m_46597_(start.m_122024_(), Blocks.f_50330_.m_49966_());
        EtherealWall.Tile tile = (EtherealWall.Tile) level.m_7702_(start);
        // Only the first tile is ticked; its tick alone must set PASSABLE on the wall three blocks
        // away.
        EtherealWall.Tile.tick(level, start, tile.m_58900_(), tile);
        h.m_246336_(level.m_8055_(start.m_122030_(3)).m_61143_(EtherealWall.PASSABLE), "One signal opens entire connected wall");

        // Sets the camouflage with a non-default axis, so a reload that kept only the block and
        // not the property would fail the check.
        tile.setCamouflage(Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X));
        // Saves and reloads the same tile in place, so the check reads the camouflage field as
        // rebuilt from NBT.
        CompoundTag nbt = tile.m_187480_();
        tile.m_142466_(nbt);
        h.m_246336_(tile.camouflage.m_60713_(Blocks.f_49999_)
                && tile.camouflage.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.X,
                "Camouflage retains block and orientation");

        // Replaces the wall at offset 1, splitting the row into the powered first wall and a
        // separate pair at offsets 2 and 3.
        level.m_46597_(start.m_122030_(1), Blocks.f_50016_.m_49966_());
        EtherealWall.Tile remote = (EtherealWall.Tile) level.m_7702_(start.m_122030_(3));
        // Ticking the detached wall at offset 3 must clear its PASSABLE state, since its group no
        // longer touches the signal block.
        EtherealWall.Tile.tick(level, remote.m_58899_(), remote.m_58900_(), remote);
        h.m_246336_(!level.m_8055_(start.m_122030_(3)).m_61143_(EtherealWall.PASSABLE),
                "Disconnected wall stops inheriting old network power");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void saunaConsumesWaterAndFloodFillsRoom(GameTestHelper h) {
        ServerLevel l = h.m_177100_();
        // Builds a 5×5×5 box at x and z 1 to 5 and y 0 to 4; any position on a face gets f_50069_
        // and the 3×3×3 interior (x, z 2 to 4, y 1 to 3) gets f_50016_.
        for (int x = 1; x <= 5; x++) for (int z = 1; z <= 5; z++) for (int y = 0; y <= 4; y++)
            l.m_46597_(h.m_177449_(new BlockPos(x, y, z)),
                    (x != 1 && x != 5 && z != 1 && z != 5 && y != 0 && y != 4
                            ? Blocks.f_50016_ : Blocks.f_50069_).m_49966_());
        // The stove sits at (3, 1, 3), the centre of the interior floor.
        BlockPos pos = h.m_177449_(new BlockPos(3, 1, 3));
        l.m_46597_(pos, Content.SAUNA.get().m_49966_());
        SaunaStove.Tile tile = (SaunaStove.Tile) l.m_7702_(pos);
        // The tank must accept 0 mB of f_76195_ and must accept f_76193_, which the next line
        // adds.
        h.m_246336_(tile.tank.fill(new FluidStack(Fluids.f_76195_, 1000), IFluidHandler.FluidAction.EXECUTE) == 0, "Lava rejected");
        tile.tank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
        SaunaStove.Tile.tick(l, pos, tile.m_58900_(), tile);
        // One tick must turn all 1000 mB into fuel 1200 and leave the tank empty.
        h.m_246336_(tile.fuel == 1200 && tile.tank.isEmpty(), "One bucket buys 1200 ten-tick fuel units");
        // Calls scan 50 times with no ticks in between, which gives the fill more than enough
        // steps to cover the 27 interior blocks.
        for (int i = 0; i < 50; i++) tile.scan();
        // The block above the stove is inside the room; three steps from the centre of the
        // three-wide interior lies past the wall layer, so steam must not reach it.
        h.m_246336_(tile.steamArea().contains(pos.m_7494_()) && !tile.steamArea().contains(pos.m_122030_(3)), "Steam reaches room and stops at walls");
        // The stove's top face must expose no fluid handler capability, while the fill calls above
        // go straight to the tank.
        h.m_246336_(!tile.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).isPresent(), "No fluid automation through stove top");
        // Saves and reloads in place; fuel must still read 1200.
        CompoundTag save = tile.m_187480_();
        tile.m_142466_(save);
        h.m_246336_(tile.fuel == 1200, "Fuel survives reload");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void cuttingAffinitiesAndVirtualOutputSurviveSave(GameTestHelper h) {
        BlockPos pos = h.m_177449_(new BlockPos(1, 2, 1));
        h.m_177100_().m_46597_(pos, Content.CUTTING.get().m_49966_());
        CuttingTable.Tile tile = (CuttingTable.Tile) h.m_177100_().m_7702_(pos);
        // Slot 0 holds two of the base item and slots 1 to 3 each get one filled "ordo" phial, so
        // slot 4 shows a preview output without any tick or click.
        tile.m_6836_(0, new ItemStack(Items.f_42415_, 2));
        for (int i = 1; i < 4; i++) tile.m_6836_(i, EssentiaPhialItem.filled(TCAspects.catalog().require("ordo")));
        h.m_246336_(!tile.m_8020_(4).m_41619_(), "Diamond and order phials produce a gem");
        // The preview's gemstone_potency level must be 3, one for each of the three phials.
        h.m_246336_(EnchantmentHelper.m_44843_(
                WGMagic.ENCHANTS.get("gemstone_potency").get(), tile.m_8020_(4)) == 3, "Point cut uses all three affinity inputs");

        // Sets cut to 1 and calls changed so the preview is rebuilt; the same inputs must then
        // give potency 2.
        tile.cut = 1;
        tile.changed();
        h.m_246336_(EnchantmentHelper.m_44843_(
                WGMagic.ENCHANTS.get("gemstone_potency").get(), tile.m_8020_(4)) == 2, "Oval trades one potency for reusability");

        CompoundTag saved = tile.m_187480_();
        // The saved "Items" list of compound tags (type 10) must hold only 4 entries, so the slot
        // 4 preview is never written as a real stack.
        h.m_246336_(saved.m_128437_("Items", 10).size() == 4, "Preview never serialized as a fifth real stack");
        tile.m_142466_(saved);
        // After reload the preview must still use cut 1, and the tile must reject an "ignis" phial
        // while "ordo" phials are loaded.
        h.m_246336_(InfusedGem.cut(tile.m_8020_(4)) == 1 && !tile.accepts(EssentiaPhialItem.filled(TCAspects.catalog().require("ignis"))),
                "Cut survives reload and mixed aspects rejected");
        pass(h); }

    @GameTest(template = "empty")
    public static void cuttingShiftClickConsumesOnlyProducedItems(GameTestHelper h) {
        BlockPos pos = h.m_177449_(new BlockPos(1, 2, 1)); h.m_177100_().m_46597_(pos, Content.CUTTING.get().m_49966_());
        CuttingTable.Tile tile = (CuttingTable.Tile) h.m_177100_().m_7702_(pos);
        FakePlayer player = FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.fromString("043d4dc9-e6c4-411f-8130-df5b8f217356"), "GemCutter"));
        // Clears the inventory and moves the fake player onto the table so the menu has a clean
        // inventory to fill.
        player.m_150109_().m_6211_(); player.m_6034_(pos.m_123341_() + .5, pos.m_123342_() + 1, pos.m_123343_() + .5);
        // Slot 0 gets 4 base items and slot 1 one phial stack of count 2, so the phials run out
        // before the base items do.
        tile.m_6836_(0, new ItemStack(Items.f_42415_, 4)); ItemStack phial = EssentiaPhialItem.filled(TCAspects.catalog().require("ordo")); phial.m_41764_(2);
        tile.m_6836_(1, phial); CuttingMenu menu = new CuttingMenu(1, player.m_150109_(), pos);
        // Quick-moves output slot 4; expected result: 2 gems in the player's inventory, slot 0
        // down from 4 to 2, slot 1 empty and no preview left.
        menu.m_7648_(player, 4);
        int count = player.m_150109_().f_35974_.stream().filter(x -> x.m_150930_(Content.INFUSED_GEM.get())).mapToInt(ItemStack::m_41613_).sum();
        h.m_246336_(count == 2 && tile.m_8020_(0).m_41613_() == 2 && tile.m_8020_(1).m_41619_() && tile.m_8020_(4).m_41619_(),
                "Two phials produce precisely two gems and consume two diamonds");
        // Fills all 36 inventory slots with full stacks of f_42594_ so a second quick-move has
        // nowhere to put a gem.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42594_, 64));
        tile.m_6836_(1, EssentiaPhialItem.filled(TCAspects.catalog().require("ordo")));
        menu.m_7648_(player, 4);
        // With the inventory full, slot 0 must stay at 2 and the new phial at 1, so nothing is
        // used up when the gem cannot be delivered.
        h.m_246336_(tile.m_8020_(0).m_41613_() == 2 && tile.m_8020_(1).m_41613_() == 1, "Full inventory cannot lose ingredients");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void infusedGemUseAndAversionUseOriginalRules(GameTestHelper h) {
        FakePlayer player = FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.fromString("c11e202e-78be-4d24-804f-1c13acbe2b57"), "GemUser"));
        player.m_150109_().m_6211_();
        // Sets the selected slot to 0 so the hand item and the inventory slot that later gets dust
        // refer to a known slot.
        player.m_150109_().f_35977_ = 0;
        ItemStack gem = InfusedGem.create("aer", 0);
        player.m_21008_(InteractionHand.MAIN_HAND, gem);
        gem.m_41720_().m_7203_(h.m_177100_(), player, InteractionHand.MAIN_HAND);
        // An "aer" gem of cut 0 must give f_19603_ with amplifier 4, which is level V because
        // amplifiers start at 0.
        h.m_246336_(player.m_21124_(MobEffects.f_19603_).m_19564_() == 4, "Point air gem grants original jump V");
        // The used stack must end empty and gemstone_dust must appear somewhere in the inventory.
        h.m_246336_(gem.m_41619_() && player.m_150109_().f_35974_.stream()
                .anyMatch(x -> x.m_150930_(Content.MATERIALS.get("gemstone_dust").get())), "Point use returns dust and consumes exactly one gem");

        ItemStack brittle = InfusedGem.create("ignis", 1);
        // At gemstone_brittle level 3 the stack must be empty after one use, with no random
        // outcome.
        brittle.m_41663_(WGMagic.ENCHANTS.get("gemstone_brittle").get(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, brittle);
        brittle.m_41720_().m_7203_(h.m_177100_(), player, InteractionHand.MAIN_HAND);
        h.m_246336_(brittle.m_41619_(), "Brittleness III shatters deterministically before applying effect");

        ItemStack oval = InfusedGem.create("terra", 1);
        // A "terra" gem of cut 1 with 32 set via m_41721_ must report 32 from m_41776_, 1 from
        // m_41741_, and true from m_142522_.
        oval.m_41721_(32);
        h.m_246336_(oval.m_41776_() == 32 && oval.m_41741_() == 1 && oval.m_41720_().m_142522_(oval),
                "Reusable oval has 32-point charge and visible empty bar");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void accessoryEnchantmentAcceptsUndamageableGear(GameTestHelper h) {
        AccessoryEnchantRecipe recipe = (AccessoryEnchantRecipe) h.m_177100_().m_7465_()
                .m_44043_(new ResourceLocation("jaltabex", "enchant_invisible_gear")).orElseThrow();
        ItemStack cloak = new ItemStack(Content.CLOAKS.get("cloak_standard").get());
        // The standard cloak must fail m_41763_ and still be accepted as the recipe's centre item.
        h.m_246336_(!cloak.m_41763_() && recipe.acceptsCenter(cloak),
                "Original isItemTool cloak can receive invisible gear despite no durability");
        // After invisible_gear is applied at level 2 the same recipe must reject the cloak.
        cloak.m_41663_(WGMagic.ENCHANTS.get("invisible_gear").get(), 2);
        h.m_246336_(!recipe.acceptsCenter(cloak), "Max level cannot be infused again");
        AccessoryEnchantRecipe unveiling = (AccessoryEnchantRecipe) h.m_177100_().m_7465_()
                .m_44043_(new ResourceLocation("jaltabex", "enchant_unveiling")).orElseThrow();
        // The unveiling recipe must reject the ring_luck item.
        h.m_246336_(!unveiling.acceptsCenter(new ItemStack(Content.GEAR.get("ring_luck").get())),
                "Unveiling remains restricted to revealing head gear");
        for (String key : new String[]{"GEMCUTTING", "ENCH_INVISIBLEGEAR", "ENCH_UNVEILING", "ENCH_STEALTH",
                "ENCH_BACKSTAB", "ENCH_RIDEPROTECT", "WGPOTIONS"}) {
            h.m_246336_(ResearchCatalogs.catalog().find("jaltabex:" + key).isPresent(), "Research registered " + key);
        }
        pass(h);
    }

    private static void pass(GameTestHelper h) {
        // Stack index 2 is the caller of pass, after getStackTrace at 0 and pass at 1, so the log
        // marker names the test that passed.
        LogUtils.getLogger().info("JALTABEX_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        h.m_177412_();
    }

    @GameTest(template = "empty")
    public static void spinningConsumesDistinctSlotsOnce(GameTestHelper h) {
        BlockPos pos = h.m_177449_(new BlockPos(1, 2, 1)); h.m_177100_().m_46597_(pos, Content.SPINNING_WHEEL.get().m_49966_());
        SpinningWheel.Tile tile = (SpinningWheel.Tile) h.m_177100_().m_7702_(pos);
        // Slots 0 to 3 each get 2 of f_42401_; after 121 ticks slot 5 must hold 2 thread_simple
        // and each input slot exactly 1, so one cycle takes one item from each of the four slots.
        for (int i = 0; i < 4; i++) tile.m_6836_(i, new ItemStack(Items.f_42401_, 2));
        for (int i = 0; i < 121; i++) SpinningWheel.Tile.tick(h.m_177100_(), pos, tile.m_58900_(), tile);
        h.m_246336_(tile.m_8020_(5).m_150930_(Content.MATERIALS.get("thread_simple").get()) && tile.m_8020_(5).m_41613_() == 2,
                "4 string produces 2 threads at 121 ticks");
        for (int i = 0; i < 4; i++) h.m_246336_(tile.m_8020_(i).m_41613_() == 1, "Each distinct slot consumed once");
        // Adds a non-matching item to slot 4; another 121 ticks must leave the output at 2.
        tile.m_6836_(4, new ItemStack(Items.f_42329_));
        for (int i = 0; i < 121; i++) SpinningWheel.Tile.tick(h.m_177100_(), pos, tile.m_58900_(), tile);
        h.m_246336_(tile.m_8020_(5).m_41613_() == 2, "Extra unmatched input blocks recipe");
        pass(h); }

    @GameTest(template = "empty")
    public static void spinningFullOutputDoesNotConsume(GameTestHelper h) {
        BlockPos pos = h.m_177449_(new BlockPos(1, 2, 1)); h.m_177100_().m_46597_(pos, Content.SPINNING_WHEEL.get().m_49966_());
        SpinningWheel.Tile tile = (SpinningWheel.Tile) h.m_177100_().m_7702_(pos);
        for (int i = 0; i < 4; i++) tile.m_6836_(i, new ItemStack(Items.f_42401_, 3));
        // Fills output slot 5 with 64 threads; over 200 ticks slot 0 must stay at 3 and progress
        // at 0.
        tile.m_6836_(5, new ItemStack(Content.MATERIALS.get("thread_simple").get(), 64));
        for (int i = 0; i < 200; i++) SpinningWheel.Tile.tick(h.m_177100_(), pos, tile.m_58900_(), tile);
        h.m_246336_(tile.m_8020_(0).m_41613_() == 3 && tile.progress == 0, "No consumption or progress with full output");
        pass(h); }

    @GameTest(template = "empty")
    public static void bagsPersistNbtAndEnforceOwnership(GameTestHelper h) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.fromString("432a4bb7-fdc2-45fd-981b-c6d9f0e42200"), "BagOwnerTester"));
        // Sets this ability flag to false before the permission checks.
        p.m_150110_().f_35937_ = false; ItemStack bag = new ItemStack(Content.BAG.get());
        // The owner UUID differs from the fake player's profile UUID, so permitted must return
        // false until "Unlocked" is set.
        bag.m_41784_().m_128362_("Owner", UUID.fromString("2982c784-d6ba-422e-b548-0d68e8de7d8a"));
        h.m_246336_(!BagItem.permitted(bag, p), "Non-owner rejected");
        bag.m_41784_().m_128379_("Unlocked", true);
        h.m_246336_(BagItem.permitted(bag, p), "Unlocked bag permits sharing");
        // An 18-slot list with only the last slot, 17, filled checks that the bag keeps its
        // highest slot and its custom tag after save and reload.
        NonNullList<ItemStack> list = NonNullList.m_122780_(18, ItemStack.f_41583_); ItemStack diamond = new ItemStack(Items.f_42415_, 11);
        diamond.m_41784_().m_128359_("Preserve", "yes"); list.set(17, diamond); BagItem.store(bag, list);
        ItemStack copy = ItemStack.m_41712_(bag.m_41739_(new CompoundTag()));
        h.m_246336_(BagItem.contents(copy).get(17).m_41613_() == 11 && BagItem.contents(copy).get(17).m_41783_().m_128461_("Preserve").equals("yes"),
                "Slot 17 item count and custom NBT survive save");
        pass(h); }

    @GameTest(template = "empty")
    public static void voidFilterDoesNotDuplicateHeldItems(GameTestHelper h) {
        FakePlayer p = FakePlayerFactory.get(h.m_177100_(), new GameProfile(UUID.fromString("f07b3b9b-052f-4817-a5a3-30df4b177a74"), "VoidBagTester"));
        // Puts the void bag in the selected slot 0, which is where the BagMenu built next expects
        // the held bag to be.
        p.m_150109_().f_35977_ = 0; p.m_150109_().m_6836_(0, new ItemStack(Content.VOID_BAG.get()));
        BagMenu menu = new BagMenu(1, p.m_150109_(), false); menu.m_142503_(new ItemStack(Items.f_42415_, 32));
        // Left-clicking filter slot 0 while holding 32 items must put a count-1 copy there and
        // leave the carried stack at 32.
        menu.m_150399_(0, 0, ClickType.PICKUP, p);
        h.m_246336_(menu.contents.m_8020_(0).m_41613_() == 1 && menu.m_142621_().m_41613_() == 32, "Filter copies one phantom without consuming carried stack");
        // Right-clicking the same slot must clear it and leave the carried stack at 32.
        menu.m_150399_(0, 1, ClickType.PICKUP, p);
        h.m_246336_(menu.contents.m_8020_(0).m_41619_() && menu.m_142621_().m_41613_() == 32, "Right click removes phantom without giving items");
        // Clicking menu slot 45 must leave the void bag in inventory slot 0.
        menu.m_150399_(45, 0, ClickType.PICKUP, p);
        h.m_246336_(p.m_150109_().m_8020_(0).m_150930_(Content.VOID_BAG.get()), "Bound held bag cannot be removed");
        pass(h); }

    @GameTest(template = "empty")
    public static void extruderHonorsInventoryAndRedstone(GameTestHelper h) {
        BlockPos pos = h.m_177449_(new BlockPos(2, 2, 2));
        // Faces the extruder toward the position given by m_122029_, where the chest is placed.
        h.m_177100_().m_46597_(pos, Content.EXTRUDER.get().m_49966_().m_61124_(StoneDevices.Extruder.FACING, Direction.EAST));
        h.m_177100_().m_46597_(pos.m_122029_(), Blocks.f_50087_.m_49966_());
        StoneDevices.ExtruderTile tile = (StoneDevices.ExtruderTile) h.m_177100_().m_7702_(pos);
        ChestBlockEntity chest = (ChestBlockEntity) h.m_177100_().m_7702_(pos.m_122029_());
        // 40 ticks from a fresh tile must put exactly one f_42594_ in chest slot 0.
        for (int i = 0; i < 40; i++) StoneDevices.ExtruderTile.tick(h.m_177100_(), pos, tile.m_58900_(), tile);
        h.m_246336_(chest.m_8020_(0).m_150930_(Items.f_42594_) && chest.m_8020_(0).m_41613_() == 1, "40 ticks inserts one cobble into facing inventory");
        // While f_50330_ is above the extruder, 80 more ticks must leave the chest count at 1.
        h.m_177100_().m_46597_(pos.m_7494_(), Blocks.f_50330_.m_49966_());
        for (int i = 0; i < 80; i++) StoneDevices.ExtruderTile.tick(h.m_177100_(), pos, tile.m_58900_(), tile);
        h.m_246336_(chest.m_8020_(0).m_41613_() == 1, "Redstone pauses production");
        h.m_177100_().m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
        // After removing that block, filling every chest slot with 64 must make canWork return
        // false.
        for (int i = 0; i < chest.m_6643_(); i++) chest.m_6836_(i, new ItemStack(Items.f_42594_, 64));
        h.m_246336_(!tile.canWork(), "Full adjacent inventory prevents progress");
        pass(h); }

    @GameTest(template = "empty")
    public static void ageingChangesOnlyNearbyAgeableMobs(GameTestHelper h) {
        BlockPos pos = h.m_177449_(new BlockPos(2, 2, 2));
        h.m_177100_().m_46597_(pos, Content.AGEING_STONE.get().m_49966_());
        StoneDevices.AgeingTile tile = (StoneDevices.AgeingTile) h.m_177100_().m_7702_(pos);
        Cow baby = EntityType.f_20557_.m_20615_(h.m_177100_()); baby.m_6027_(pos.m_123341_() + .5, pos.m_123342_() + 1, pos.m_123343_() + .5);
        // Age -100 is set before the mob is added; one tile tick must move it to -99.
        baby.m_146762_(-100); h.m_177100_().m_7967_(baby);

        StoneDevices.AgeingTile.tick(h.m_177100_(), pos, tile.m_58900_(), tile);
        h.m_246336_(baby.m_146764_() == -99, "Adds one extra growing tick");
        // A positive age of 200 must drop to 199 after one tick, the cooldown side of the same
        // effect.
        baby.m_146762_(200);
        StoneDevices.AgeingTile.tick(h.m_177100_(), pos, tile.m_58900_(), tile);
        h.m_246336_(baby.m_146764_() == 199, "Also reduces breeding cooldown");
        // Removes the cow before pass so it does not stay in the level after the test.
        baby.m_146870_(); pass(h); }

    @GameTest(template = "empty")
    public static void robeDiscountAndTextileResearch(GameTestHelper h) {
        // getVisDiscount is called with an empty stack and null arguments, so the chest and legs
        // values of 5 and 4 must not depend on the wearer or the stack.
        h.m_246336_(((AdvancedRobe) Content.ROBE_CHEST.get()).getVisDiscount(ItemStack.f_41583_, null, null) == 5, "Robe chest discount 5%");
        h.m_246336_(((AdvancedRobe) Content.ROBE_LEGS.get()).getVisDiscount(ItemStack.f_41583_, null, null) == 4, "Robe legs discount 4%");
        // Checks research keys and recipe ids for the spinning wheel, bags, robes, extruder and
        // ageing stone the same way as the earlier registry checks.
        for (String key : new String[]{"SPINNINGWHEEL", "BAGOFTRICKS", "ADVANCEDROBES", "STONEEXTRUDER", "AGEINGSTONE"})
            h.m_246336_(ResearchCatalogs.catalog().find("jaltabex:" + key).isPresent(), "Research registered " + key);
        for (String id : new String[]{"thread_simple", "cloth_bewitched", "advanced_robe_chest", "void_bag", "stone_extruder", "ageing_stone"})
            h.m_246336_(h.m_177100_().m_7465_().m_44043_(new ResourceLocation("jaltabex", id)).isPresent(), "Recipe loaded " + id);
        pass(h); }
}
