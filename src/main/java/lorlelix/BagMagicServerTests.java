/*
 * Runs server-side game tests for the "jaltabex" bags and magic without any client. Each test
 * builds a fake player with a name-derived UUID and places bags or a wand in its inventory. It
 * then feeds hand-built events straight into BagEvents.pickup or the WGMagic handlers and checks
 * the resulting stacks, tags, entities and health. Every test ends by calling pass, which logs the
 * test name through the helper.
 */
package lorlelix;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;
import tc4revival.content.TCItems;
import tc4revival.content.WandParts;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class BagMagicServerTests {
    /**
     * nameUUIDFromBytes gives the same UUID for the same name on every run, and the factory is
     * keyed by that profile. Clearing the inventory, resetting the selected slot to 0 and clearing
     * f_35937_ keeps each test independent. That last field matters because permitted grants
     * access when it is true.
     */
    private static FakePlayer player(GameTestHelper h, String name) {
	FakePlayer p = FakePlayerFactory.get(h.m_177100_(), new GameProfile(
                UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
	p.m_150109_().m_6211_(); p.m_150109_().f_35977_ = 0;
        p.m_150110_().f_35937_ = false;
	return p;
    }
    private static ItemStack bag(String id) {
	return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("jaltabex", id)));
    }

    @GameTest(template = "empty")
    public static void hungryPickupKeepsNbtCapacityAndOpenMenuConsistent(GameTestHelper h) {
	FakePlayer p = player(h, "WGHungryBag");
	ItemStack backpack = bag("hungry_bag");
	p.m_150109_().m_6836_(0, backpack);
	// All 18 slots hold 64 items, except slot 5, which holds 61 of a tagged item. That leaves
	// exactly 3 free places in the bag.
	NonNullList<ItemStack> contents = NonNullList.m_122780_(18, ItemStack.f_41583_);
	for (int i = 0; i < 18; i++)
	    contents.set(i, new ItemStack(Items.f_42329_, 64));
        ItemStack tagged = new ItemStack(Items.f_42415_, 61);
        tagged.m_41784_().m_128359_("Test", "retained");
        contents.set(5, tagged);
	BagItem.store(backpack, contents);
	// A BagMenu set as the player's open container forces pickup to update the live menu as well
	// as the stack tag.
	BagMenu open = new BagMenu(1, p.m_150109_(), false);
	p.f_36096_ = open;
        // The drop carries 7 items with the same tag. 3 fit (61 + 3 = 64) and 4 must stay on the
        // ground, so the event must not be cancelled.
        ItemStack incoming = tagged.m_255036_(7);
	ItemEntity drop = new ItemEntity(h.m_177100_(), 0, 0, 0, incoming);
	EntityItemPickupEvent e = new EntityItemPickupEvent(p, drop);
	BagEvents.pickup(e);
        h.m_246336_(!e.isCanceled() && !drop.m_213877_() &&
                drop.m_32055_().m_41613_() == 4,
                "Only available space is collected; remainder stays in world");
        h.m_246336_(open.contents.m_8020_(5).m_41613_() == 64 &&
                open.contents.m_8020_(5).m_41783_().m_128461_("Test").equals("retained"),
                "Open menu reflects pickup without losing NBT");
        // Closing the menu and then re-reading the tag shows whether closing writes stale menu
        // contents over the 64 collected items.
        open.m_6877_(p); p.f_36096_ = p.f_36095_;
        h.m_246336_(BagItem.contents(backpack).get(5).m_41613_() == 64,
                "Closing the GUI cannot overwrite newly collected items");
	pass(h);
    }

    @GameTest(template = "empty")
    public static void hungryBagDoesNotStealLockedOrNestedContainers(GameTestHelper h) {
	FakePlayer p = player(h, "WGHungryLock");
	ItemStack backpack = bag("hungry_bag");
        // The Owner is a fixed UUID that differs from the fake player's, and there is no Unlocked
        // flag, so permitted returns false.
        backpack.m_41784_().m_128362_("Owner", UUID.fromString("a0625194-eafb-4f21-83ae-b64cfdb1bc08"));
	p.m_150109_().m_6836_(0, backpack);
	ItemEntity drop = new ItemEntity(h.m_177100_(), 0, 0, 0, new ItemStack(Items.f_42415_));
	BagEvents.pickup(new EntityItemPickupEvent(p, drop));
	h.m_246336_(!drop.m_213877_() && BagItem.contents(backpack).stream().allMatch(ItemStack::m_41619_),
                "Locked other-owner bag cannot absorb drops");
        // The same drop entity is reused; the refused first call left it in the world.
        backpack.m_41784_().m_128379_("Unlocked", true);
	BagEvents.pickup(new EntityItemPickupEvent(p, drop));
	h.m_246336_(drop.m_213877_() && BagItem.contents(backpack).get(0).m_150930_(Items.f_42415_),
                "Owner-unlocked bag accepts drops");
	// An unlocked bag with free space must still leave another bag item on the ground.
	ItemEntity nested = new ItemEntity(h.m_177100_(), 0, 0, 0, bag("bag"));
        BagEvents.pickup(new EntityItemPickupEvent(p, nested));
        h.m_246336_(!nested.m_213877_(),
		"Hungry bag does not create recursively nested inventories");
	pass(h);
    }

    @GameTest(template = "empty")
    public static void voidBagDeletesMatchingStackAndChargesOneRandomPrimal(GameTestHelper h) {
	FakePlayer p = player(h, "WGVoidBag");
	ItemStack voidBag = bag("void_bag");
	NonNullList<ItemStack> contents = NonNullList.m_122780_(18, ItemStack.f_41583_);
	// The void bag holds one item of a single type in slot 0, and that type is the one it deletes.
	// The wand sits in slot 0 and the bag in slot 1.
	contents.set(0, new ItemStack(Items.f_42329_));
	BagItem.store(voidBag, contents);
	p.m_150109_().m_6836_(1, voidBag);
	CastingWandItem wand = (CastingWandItem) TCItems.CASTING_WAND.get();
        ItemStack w = wand.create(WandParts.Rod.WOOD, WandParts.Cap.IRON, false, false);
        p.m_150109_().m_6836_(0, w);
	ItemEntity drop = new ItemEntity(h.m_177100_(), 0, 0, 0, new ItemStack(Items.f_42329_, 64));
	EntityItemPickupEvent e = new EntityItemPickupEvent(p, drop);
	BagEvents.pickup(e);
	h.m_246336_(drop.m_213877_() && e.isCanceled(),
		"Void filter consumes the complete matching dropped stack");
	int total = 0;
	for (Aspect a : TCAspects.catalog().primals()) total += wand.vis(w, a);
	// A total above zero but below capacity shows a single charge, not one charge per item in the
	// 64-stack.
	h.m_246336_(total > 0 && total < wand.capacity(w),
		"One selected primal is recharged using one item aspect value, not stack size");
	ItemEntity rejected = new ItemEntity(h.m_177100_(), 0, 0, 0, new ItemStack(Items.f_42415_));
	BagEvents.pickup(new EntityItemPickupEvent(p, rejected));
	h.m_246336_(!rejected.m_213877_(), "Unlisted item is untouched");
	pass(h);
    }

    @GameTest(template = "empty")
    public static void customEffectsUseOriginalDamageAndPassengerRules(GameTestHelper h) {
	ServerLevel l = h.m_177100_();
	// The cow has 20 health and Cinder at amplifier 1, so 2 fire damage becomes 2 × (2 + 1) = 6.
	Cow cow = EntityType.f_20557_.m_20615_(l);
	cow.m_21153_(20);
	cow.m_7292_(new MobEffectInstance(WGMagic.CINDER.get(), 80, 1));
	LivingHurtEvent fire = new LivingHurtEvent(cow, l.m_269111_().m_269387_(), 2);
	WGMagic.hurt(fire);
	h.m_246336_(fire.getAmount() == 6,
		"Cinder coat multiplies fire damage by 2 plus amplifier");
	// At amplifier 2, the check must accept 10 and reject 9, which matches 40 >> 2 = 10.
	h.m_246336_(WGMagic.DISSOLVE.get().m_6584_(10, 2) && !WGMagic.DISSOLVE.get().m_6584_(9, 2),
		"Dissolve interval is 40 shifted by amplifier");
	WGMagic.DISSOLVE.get().m_6742_(cow, 2);
	h.m_246336_(cow.m_21223_() < 20,
		"Dissolve applies actual server damage");

	FakePlayer rider = player(h, "WGRideProtect");
	ItemStack helmet = new ItemStack(Items.f_42468_);
	// The helmet carries ride_protect at level 1. A single START-phase tick of the rider must
	// dismount it and hurt the silverfish mount.
	helmet.m_41663_(WGMagic.ENCHANTS.get("ride_protect").get(), 1);
	rider.m_8061_(EquipmentSlot.HEAD, helmet);
	Silverfish mount = EntityType.f_20523_.m_20615_(l);
	mount.m_7998_(rider, true);
	float health = mount.m_21223_();
	WGMagic.tick(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, rider));
	h.m_246336_(!mount.m_20159_() && mount.m_21223_() < health,
		"Ride protection ejects and damages the living passenger");
	pass(h);
    }

    private static void pass(GameTestHelper h) {
	// Index 0 of the stack trace is getStackTrace and index 1 is pass, so index 2 is the test
	// method that called pass.
	LogUtils.getLogger().info("JALTABEX_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
	h.m_177412_();
    }
}
