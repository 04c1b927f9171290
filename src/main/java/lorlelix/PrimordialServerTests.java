/*
 * Server-side game tests for the primordial glove, weapons, armour and menu; each test runs on the
 * empty template and finishes through pass, which logs the calling test's name and then reports
 * success. Most tests take a reset fake player from player, while the blocking test that needs the
 * ordinary player hurt path builds CombatPlayer instances instead. The tests drive the mod's code
 * directly: item tick and use methods, PrimordialEvents handlers fed hand-built Forge events, and
 * menu clicks and closes. They then check charge values, effect amplifiers and durations, damage
 * amounts and the blocks left in the world. The state shared between calls lives on the item
 * stacks: gem sockets, the stored node charge, the selected gem and the gear mode.
 */
package lorlelix;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.content.AuraNodeBlockEntity;
import tc4revival.content.AuraNodeModifier;
import tc4revival.content.AuraNodeType;
import tc4revival.content.FortressProtection;
import tc4revival.content.TCArcane;
import tc4revival.content.TCEffects;
import tc4revival.research.ResearchCatalogs;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class PrimordialServerTests {
    /**
     * Builds the test's fake player from a UUID derived from the name, so the same name always
     * maps to the same profile. The lines that follow clear inventory and effect state and put
     * back the default menu in the field that the tests overwrite with an open menu. Without that
     * reset, state left over from an earlier use of the profile could leak into a test.
     */
    static FakePlayer player(GameTestHelper h, String name) {
        var p = FakePlayerFactory.get(h.m_177100_(),
            new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        p.m_150109_().m_6211_();
        p.m_150109_().f_35977_ = 0;
        p.m_21219_();
        p.m_5810_();
        p.f_36096_ = p.f_36095_;
        // Places the player at relative block (2, 2, 2), centred on the block in x and z, so every
        // test starts from the same spot inside the empty template.
        var pos = h.m_177449_(new BlockPos(2, 2, 2));
        p.m_6034_(pos.m_123341_() + .5, pos.m_123342_(), pos.m_123343_() + .5);
        return p;
    }

    @GameTest(template = "empty")
    public static void primordialNodeCaptureUsesMaximumPrimalReductionAndChargesStoredGems(GameTestHelper h) {
        ServerLevel level = h.m_177100_();
        BlockPos pos = h.m_177449_(new BlockPos(2, 3, 2));
        level.m_46597_(pos, TCArcane.AURA_NODE.get().m_49966_());
        var node = (AuraNodeBlockEntity) level.m_7702_(pos);
        // Node pool of 100 ignis and 25 lux with the PALE modifier; the glove is expected to turn
        // it into 8 ignis and 4 aer, per the assertion message's order of merging maxima, then the
        // quality multiplier, then the square root.
        var captured = new AspectAmounts().add(TCAspects.catalog().require("ignis"), 100).add(TCAspects.catalog().require("lux"), 25);
        node.configure(captured, AuraNodeType.NORMAL, AuraNodeModifier.PALE, "WG_CAPTURE_TEST", false);
        var glove = new ItemStack(PrimordialContent.GLOVE.get());
        PrimordialGlove.contain(glove, node);
        var stored = PrimordialGlove.stored(glove);
        h.m_246336_(stored.amount(TCAspects.catalog().require("ignis")) == 8 && stored.amount(TCAspects.catalog().require("aer")) == 4,
            "Node compounds merge maxima before quality multiplier and square root, never sum overlapping fire");
        var player = player(h, "PrimordialNode");
        var slots = PrimordialGlove.gems(glove);
        // A gem with damage 20 out of its 32 charge. One tick at age 10 must bring it down to 12,
        // which is a recharge of eight.
        var fire = InfusedGem.create("ignis", 1);
        fire.m_41721_(20);
        slots.set(0, fire);
        PrimordialGlove.gems(glove, slots);
        player.m_150109_().m_6836_(0, glove);
        // Tick age 10 lands on the ten-tick recharge pulse that the assertion message describes.
        player.f_19797_ = 10;
        glove.m_41720_().m_6883_(glove, level, player, 0, true);
        // Comparing stored views before and after the tick proves that recharging a socketed gem
        // does not spend the glove's stored node aspects.
        h.m_246336_(PrimordialGlove.gems(glove).get(0).m_41773_() == 12 && PrimordialGlove.stored(glove).view().equals(stored.view()),
            "Stored node recharges eight every ten ticks without draining node pool");
        // Round-trips the glove through a CompoundTag save and load, so the stored charge must
        // live in the stack's NBT and not in some transient field.
        var saved = ItemStack.m_41712_(glove.m_41739_(new CompoundTag()));
        h.m_246336_(PrimordialGlove.stored(saved).view().equals(stored.view()), "Stored transduced node survives item save");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void primordialMenuRetainsFiveGemsAndRejectsGloveReplacement(GameTestHelper h) {
        var player = player(h, "PrimordialMenu");
        var glove = new ItemStack(PrimordialContent.GLOVE.get());
        player.m_150109_().m_6836_(0, glove);
        // The menu is built on the player's inventory while the glove sits in slot 0; the asserts
        // below show it is tied to that exact stack.
        var menu = new PrimordialMenu(13, player.m_150109_(), false);
        player.f_36096_ = menu;
        // Fills all five sockets with one gem per mode index 0 to 4. The next check reads the
        // glove directly, proving that slot changes write through without the menu being closed.
        for (int i = 0; i < 5; i++) menu.gems.m_6836_(i, InfusedGem.create(PrimordialGear.MODES.get(i), 1));
        h.m_246336_(PrimordialGlove.gems(glove).stream().filter(s -> !s.m_41619_()).count() == 5, "All five slots save immediately");
        // A plain vanilla item must be refused, and each socket holds at most one item.
        h.m_246336_(!menu.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42415_)) && menu.f_38839_.get(0).m_6641_() == 1,
            "Only infused gems, one per socket");
        // Throwing from the bound hotbar slot must leave the glove in hand.
        menu.m_150399_(32, 0, ClickType.THROW, player);
        h.m_246336_(player.m_21205_() == glove, "Bound hotbar slot cannot be thrown");
        var replacement = new ItemStack(PrimordialContent.GLOVE.get());
        // Puts a different glove stack in slot 0, so the menu's bound stack is no longer the one
        // in the inventory.
        player.m_150109_().m_6836_(0, replacement);
        h.m_246336_(!menu.m_6875_(player), "Replacing glove invalidates open menu");
        // Empties socket 0 on the stale menu and closes it. The glove must still hold its gem in
        // slot 0, and the replacement must stay empty, so closing must not write through to either
        // stack.
        menu.gems.m_6836_(0, ItemStack.f_41583_);
        menu.m_6877_(player);
        h.m_246336_(PrimordialGlove.gems(glove).get(0).m_150930_(Content.INFUSED_GEM.get())
            && PrimordialGlove.gems(replacement).stream().allMatch(ItemStack::m_41619_),
            "Stale menu neither overwrites removed glove nor replacement");
        // Puts the default menu back so later code does not see the closed PrimordialMenu as the
        // open one.
        player.f_36096_ = player.f_36095_;
        pass(h);
    }

    @GameTest(template = "empty")
    public static void primordialInfusionsReturnPearlsExactlyOnceAndHaveEveryRecipe(GameTestHelper h) {
        var player = player(h, "PrimordialCraft");
        var output = new ItemStack(PrimordialContent.ARMOR.get("helmet").get());
        // An empty zero-size grid, so pearl returns come from the crafted output alone and not
        // from any ingredients.
        var matrix = new SimpleContainer(0);
        // Sums the empty-pearl item entities within 3 blocks before and after crafting, so pearls
        // already dropped nearby do not skew the count.
        int before = h.m_177100_().m_6443_(ItemEntity.class, player.m_20191_().m_82400_(3.0),
            item -> item.m_32055_().m_150930_(PrimordialContent.EMPTY_PEARL.get())).stream().mapToInt(item -> item.m_32055_().m_41613_()).sum();
        // The same craft event is fired twice. Together they must yield exactly 3 pearls, so the
        // second call adds none, and the output carries the wasCrafted flag that marks it as
        // already handled.
        PrimordialEvents.crafted(new PlayerEvent.ItemCraftedEvent(player, output, matrix));
        PrimordialEvents.crafted(new PlayerEvent.ItemCraftedEvent(player, output, matrix));
        int after = h.m_177100_().m_6443_(ItemEntity.class, player.m_20191_().m_82400_(3.0),
            item -> item.m_32055_().m_150930_(PrimordialContent.EMPTY_PEARL.get())).stream().mapToInt(item -> item.m_32055_().m_41613_()).sum();
        h.m_246336_(after - before == 3 && output.m_41783_().m_128471_("wasCrafted"), "Armor returns exactly three pearls and duplicate events return none");
        // Each recipe id must resolve in the server recipe manager under the jaltabex namespace.
        for (var id : List.of("primordial_glove", "primordial_sword", "primordial_hammer", "primordial_axe", "primordial_helmet",
            "primordial_chestplate", "primordial_leggings", "primordial_boots", "empower_pearl", "primordial_goggles",
            "primordial_mask_grinning", "primordial_mask_angry", "primordial_mask_sipping", "void_metal_block", "void_metal_unpack")) {
            h.m_246336_(h.m_177100_().m_7465_().m_44043_(new ResourceLocation("jaltabex", id)).isPresent(),
                "Enabled original acquisition/upgrade recipe " + id);
        }
        // Research keys are looked up with the jaltabex: prefix in the research catalog.
        for (var key : List.of("PRIMORDIALGEARSET", "EMPOWERPEARL", "PRIMORDIALGLOVE", "PRIMORDIALWEAPONRY", "PRIMORDIALARMOR"))
            h.m_246336_(ResearchCatalogs.catalog().find("jaltabex:" + key).isPresent(), "Original research " + key);
        pass(h);
    }

    @GameTest(template = "empty")
    public static void primordialCombatModesKeepOriginalDamageAndExperience(GameTestHelper h) {
        var player = player(h, "PrimordialCombat");
        var sword = new ItemStack(PrimordialContent.WEAPONS.get("sword").get());
        player.m_21008_(InteractionHand.MAIN_HAND, sword);
        // The cow is never added to the level; the attack handler works on the entity object
        // directly.
        var cow = new Cow(EntityType.f_20557_, h.m_177100_());
        // Mode 2 is checked as fire: cinder at amplifier 1 and 80 fire ticks, which is four
        // seconds at 20 ticks per second.
        PrimordialGear.mode(sword, 2);
        PrimordialEvents.attack(new AttackEntityEvent(player, cow));
        h.m_246336_(cow.m_21023_(WGMagic.CINDER.get()) && cow.m_21124_(WGMagic.CINDER.get()).m_19564_() == 1
            && cow.m_20094_() == 80, "Fire mode gives original cinder amplifier and four seconds fire");
        // Each mode switch reuses the same cow, so effects from earlier hits stay on it and each
        // check reads only the effect that mode applies.
        PrimordialGear.mode(sword, 3);
        PrimordialEvents.attack(new AttackEntityEvent(player, cow));
        h.m_246336_(cow.m_21124_(WGMagic.DISSOLVE.get()).m_19564_() == 2, "Water mode dissolves at original strength");
        PrimordialGear.mode(sword, 5);
        PrimordialEvents.attack(new AttackEntityEvent(player, cow));
        h.m_246336_(cow.m_21124_(MobEffects.f_19613_).m_19557_() == 60 && cow.m_21124_(MobEffects.f_19612_).m_19557_() == 120,
            "Entropy durations preserved");
        PrimordialGear.mode(sword, 4);
        // With 10 base experience, order mode must give 50, that is the original 10 plus four more
        // yields of 10.
        var xp = new LivingExperienceDropEvent(cow, player, 10);
        PrimordialEvents.xp(xp);
        h.m_246336_(xp.getDroppedExperience() == 50, "Order adds four original XP yields");
        var hammer = new ItemStack(PrimordialContent.WEAPONS.get("hammer").get());
        player.m_21008_(InteractionHand.MAIN_HAND, hammer);
        // A slime hurt by the player for 8 must come out at 16 while the hammer is held.
        var damage = new LivingHurtEvent(new Slime(EntityType.f_20526_, h.m_177100_()),
            player.m_269291_().m_269075_(player), 8);
        PrimordialEvents.hurt(damage);
        h.m_246336_(damage.getAmount() == 16, "Hammer doubles slime damage");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void primordialArmorCancelsArrowsDeflectsProjectilesAndWeakensNewWarpEffects(GameTestHelper h) {
        var player = player(h, "PrimordialArmor");
        for (var slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET))
            player.m_8061_(slot, new ItemStack(PrimordialContent.ARMOR.get(
                slot == EquipmentSlot.HEAD ? "helmet" : slot == EquipmentSlot.CHEST ? "chestplate" : slot == EquipmentSlot.LEGS ? "leggings" : "boots").get()));
        // The arrow starts 2 blocks along +x and 1 block up, moving at -1 in x, so it heads toward
        // the player. After one armour tick its x velocity must be positive, which means it was
        // turned back.
        var arrow = new Arrow(h.m_177100_(), player.m_20185_() + 2, player.m_20186_() + 1, player.m_20189_());
        arrow.m_20334_(-1, 0, 0);
        h.m_177100_().m_7967_(arrow);
        PrimordialEvents.armorTick(player, player.m_6844_(EquipmentSlot.HEAD));
        h.m_246336_(arrow.m_20184_().f_82479_ > 0, "Incoming ownerless projectile reverses away without losing speed");
        // An arrow damage source with no owner, so the cancel check covers ownerless projectiles.
        var arrowHit = new LivingHurtEvent(player, player.m_269291_().m_269418_(arrow, null), 10);
        PrimordialEvents.hurt(arrowHit);
        h.m_246336_(arrowHit.isCanceled(), "Air armor cancels projectile damage");
        // Sets all four armour pieces to mode 4 before a warp effect is applied, since the
        // reduction is expected only for newly applied effects.
        for (var armor : player.m_6168_()) PrimordialGear.mode(armor, 4);
        // Applied at 1000 ticks and amplifier 5, it must end up at 200 ticks and amplifier 1 once
        // all four pieces are in mode 4.
        player.m_7292_(new MobEffectInstance(TCEffects.VIS_EXHAUST.get(), 1000, 5));
        h.m_246336_(player.m_21124_(TCEffects.VIS_EXHAUST.get()).m_19557_() == 200
            && player.m_21124_(TCEffects.VIS_EXHAUST.get()).m_19564_() == 1, "All four order pieces reduce a newly applied warp effect");
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        // Only the helmet is switched to mode 3. The tick is called with the helmet, so the cure
        // comes from that single piece.
        PrimordialGear.mode(player.m_6844_(EquipmentSlot.HEAD), 3);
        PrimordialEvents.armorTick(player, player.m_6844_(EquipmentSlot.HEAD));
        h.m_246336_(!player.m_21023_(MobEffects.f_19614_), "Water armor cures listed ordinary afflictions");
        h.m_246336_(FortressProtection.applies(player), "Armor-stage hook recognizes primordial armor");
        // Discards the arrow spawned into the level so it does not outlast the test.
        arrow.m_146870_();
        pass(h);
    }

    @GameTest(template = "empty")
    public static void primordialBlockingRetainsHalfDamageInsteadOfModernShieldImmunity(GameTestHelper h) {
        var player = player(h, "PrimordialBlock");
        var hammer = new ItemStack(PrimordialContent.WEAPONS.get("hammer").get());
        // Mode 1 is the earth mode, checked below through the resistance it grants.
        PrimordialGear.mode(hammer, 1);
        player.m_21008_(InteractionHand.MAIN_HAND, hammer);
        player.m_6672_(InteractionHand.MAIN_HAND);
        var cow = new Cow(EntityType.f_20557_, h.m_177100_());
        // A damage source from the cow. The fixture checks it lacks the tag that bypass damage
        // carries, so the block reduction applies to it.
        var physical = player.m_269291_().m_269333_(cow);
        h.m_246336_(player.m_6117_() && !physical.m_269533_(DamageTypeTags.f_268490_),
            "Fixture uses the real block stance and physical damage");
        var hurt = new LivingHurtEvent(player, physical, 9);
        PrimordialEvents.hurt(hurt);
        // A 9-point hit becomes (9 + 1) / 2 = 5, and the first block grants resistance at
        // amplifier 0.
        h.m_246336_(hurt.getAmount() == 5f && player.m_21124_(MobEffects.f_19606_).m_19564_() == 0,
            "Original (damage+1)/2 blocking and first earth resistance stack; damage=" + hurt.getAmount());
        // Two more blocked hits raise resistance to amplifier 2 with 80 ticks, which is the
        // stacking cap named in the message.
        PrimordialEvents.hurt(new LivingHurtEvent(player, physical, 9));
        PrimordialEvents.hurt(new LivingHurtEvent(player, physical, 9));
        h.m_246336_(player.m_21124_(MobEffects.f_19606_).m_19564_() == 2
            && player.m_21124_(MobEffects.f_19606_).m_19557_() == 80, "Earth block stacks up to resistance three and eighty ticks");
        // A generic source carries the bypass tag, so the 9 damage must pass through unchanged.
        var bypass = new LivingHurtEvent(player, player.m_269291_().m_269264_(), 9);
        PrimordialEvents.hurt(bypass);
        h.m_246336_(bypass.getSource().m_269533_(DamageTypeTags.f_268490_) && bypass.getAmount() == 9f,
            "Generic damage bypasses armor and must not receive sword blocking reduction");
        // Clears effects so the resistance granted here does not carry over to later uses of this
        // fake player profile.
        player.m_5810_();
        pass(h);
    }

    /** Player that is neither spectator nor creative, so hits take the ordinary hurt path. */
    public static class CombatPlayer extends Player {
        public CombatPlayer(GameTestHelper h, String name) {
            super(h.m_177100_(), h.m_177449_(new BlockPos(2, 2, 2)), 0f,
                new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
            // Set in the constructor so every CombatPlayer made by the blocking test starts the
            // same way.
            m_20242_(true);
        }

        @Override
        public boolean m_5833_() {
            return false;
        }

        @Override
        public boolean m_7500_() {
            return false;
        }
    }

    @GameTest(template = "empty")
    public static void primordialBlockingWorksThroughPlayerHurtWithoutShieldImmunity(GameTestHelper h) {
        // Runs 3 weapons × 6 modes × 2 crit multipliers, which is 36 cases, each with a new player
        // and attacker that are discarded at the end of the loop body.
        for (var id : List.of("sword", "hammer", "axe")) for (int mode = 0; mode < 6; mode++)
            for (float crit : new float[]{1, 1.5f}) {
        var player = new CombatPlayer(h, "PrimordialHurt_" + id + mode);
        var attacker = new CombatPlayer(h, "PrimordialAttacker_" + id + mode);
        // The crit attributes come from the attributeslib namespace and may be missing. When
        // either attribute or either attacker instance is absent, the case runs with multiplier 1
        // instead of crit.
        var critDamage = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("attributeslib", "crit_damage"));
        var critChance = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("attributeslib", "crit_chance"));
        boolean attributesIntegrated = critDamage != null && critChance != null
            && attacker.m_21051_(critDamage) != null && attacker.m_21051_(critChance) != null;
        if (attributesIntegrated) {
            attacker.m_21051_(critDamage).m_22100_(crit);
            // Crit chance 1 makes every hit a crit, so the whole hit is scaled by the crit_damage
            // value.
            attacker.m_21051_(critChance).m_22100_(1);
        }
        player.m_146922_(0);
        player.m_146926_(0);
        var weapon = new ItemStack(PrimordialContent.WEAPONS.get(id).get());
        PrimordialGear.mode(weapon, mode);
        player.m_21008_(InteractionHand.MAIN_HAND, weapon);
        // Starts using the weapon, and the six ticks that follow push the use duration to at least
        // 5, past the warmup that the block check asserts.
        weapon.m_41720_().m_7203_(h.m_177100_(), player, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 6; tick++) player.m_8119_();
        // The attacker stands 2 blocks along z from the defender, so the hit comes from a fixed
        // direction.
        attacker.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 2);
        var source = player.m_269291_().m_269075_(attacker);
        h.m_246336_(player.m_6117_() && player.m_21252_() >= 5, "Block stance is beyond modern shield warmup");
        // The vanilla blocking check must say no, so the reduction has to come from the primordial
        // handler and not full shield immunity.
        h.m_246336_(!player.m_21275_(source), "Primordial " + id + " cannot use modern shield immunity");
        h.m_246336_(player.m_6469_(source, 9), "Physical hit reaches the ordinary Player hurt path");
        float actual = 9f * (attributesIntegrated ? crit : 1);
        // Expected health starts from 20 and subtracts the halved block damage, scaled by 0.8 in
        // earth mode for resistance amplifier 0. For example, crit 1.5 gives actual 13.5, (13.5 +
        // 1) / 2 = 7.25, earth mode gives 5.8, so health is 14.2.
        float expected = 20 - (actual + 1) / 2 * (mode == 1 ? .8f : 1);
        h.m_246336_(Math.abs(player.m_21223_() - expected) < .001,
            "Legacy blocking follows actual pre-block damage and earth resistance: " + id + " mode=" + mode + " multiplier=" + crit
                + " health=" + player.m_21223_() + " expected=" + expected);
        if (mode == 1)
            h.m_246336_(player.m_21124_(MobEffects.f_19606_).m_19564_() == 0,
                "Earth resistance is applied during actual damage handling");
        player.m_5810_();
        player.m_146870_();
        attacker.m_146870_();
            }
        pass(h);
    }

    @GameTest(template = "empty")
    public static void primordialGemsRechargeInsideOpenMenuAndPointCutUsesFullCharge(GameTestHelper h) {
        var player = player(h, "PrimordialGemCharge");
        // Survival mode, so charge use and recharge are checked under ordinary player rules.
        player.m_143403_(GameType.SURVIVAL);
        var glove = new ItemStack(PrimordialContent.GLOVE.get());
        player.m_21008_(InteractionHand.MAIN_HAND, glove);
        var fire = InfusedGem.create("ignis", 1);
        fire.m_41721_(20);
        // A point gem made with 0, which still reports 32 max charge once socketed.
        var pointGem = InfusedGem.create("aer", 0);
        h.m_246336_(fire.m_41763_() && fire.m_41768_() && fire.m_41776_() == 32,
            "Forge recognizes oval charge as damage");
        h.m_246336_(pointGem.m_41763_() && pointGem.m_41776_() == 32,
            "Original point gems also have 32 charge while socketed");
        var charge = new AspectAmounts().add(TCAspects.catalog().require("ignis"), 8).add(TCAspects.catalog().require("aer"), 8);
        // Writes 8 ignis and 8 aer straight into the glove's storedNode tag, so the test gets a
        // stored node without capturing a real one.
        var encodedCharge = new CompoundTag(); AspectNbt.write(encodedCharge, charge); glove.m_41784_().m_128365_("storedNode", encodedCharge);
        var slots = PrimordialGlove.gems(glove); slots.set(0, fire); slots.set(1, pointGem); PrimordialGlove.gems(glove, slots);
        var menu = new PrimordialMenu(14, player.m_150109_(), false);
        player.f_36096_ = menu;
        player.f_19797_ = 10;
        // The tick at age 10 must update both the open menu's copy and the glove's socket, 20 down
        // to 12, so neither view overwrites the other with a stale stack.
        glove.m_41720_().m_6883_(glove, h.m_177100_(), player, 0, true);
        h.m_246336_(menu.gems.m_8020_(0).m_41773_() == 12 && PrimordialGlove.gems(glove).get(0).m_41773_() == 12,
            "Open menu and persistent glove both recharge without stale inventory overwrite");
        menu.m_6877_(player);
        player.f_36096_ = player.f_36095_;
        // Selects socket 1, the point gem, which the right-click use below casts.
        PrimordialGlove.select(glove, 1);
        glove.m_41720_().m_7203_(h.m_177100_(), player, InteractionHand.MAIN_HAND);
        // Damage 32 means the point gem used all its charge, and the gem is still in its socket.
        h.m_246336_(player.m_21023_(MobEffects.f_19603_) && PrimordialGlove.gems(glove).get(1).m_41773_() == 32,
            "Socketed point gem applies its effect and consumes all 32 charge without shattering");
        player.m_21195_(MobEffects.f_19603_);
        glove.m_41720_().m_7203_(h.m_177100_(), player, InteractionHand.MAIN_HAND);
        h.m_246336_(!player.m_21023_(MobEffects.f_19603_), "Empty point gem cannot cast a second time");
        // Four recharge pulses at ages 20, 30, 40 and 50 take the point gem from 32 to 0 at eight
        // per pulse, while the stored node amounts stay equal to the charge written above.
        for (int tick = 20; tick <= 50; tick += 10) { player.f_19797_ = tick; glove.m_41720_().m_6883_(glove, h.m_177100_(), player, 0, true); }
        h.m_246336_(PrimordialGlove.gems(glove).get(1).m_41773_() == 0
            && PrimordialGlove.stored(glove).view().equals(charge.view()),
            "Four transduced-node pulses refill a point gem without draining stored node charge");
        glove.m_41720_().m_7203_(h.m_177100_(), player, InteractionHand.MAIN_HAND);
        h.m_246336_(player.m_21023_(MobEffects.f_19603_) && PrimordialGlove.gems(glove).get(1).m_41773_() == 32,
            "Recharged point gem is usable again");
        pass(h);
    }

    @GameTest(template = "empty")
    public static void primordialHammerHarvestsFacePlaneWithoutWearAndSneakingRestrictsItsArea(GameTestHelper h) {
        var player = player(h, "PrimordialMining");
        player.m_143403_(GameType.SURVIVAL);
        var hammer = new ItemStack(PrimordialContent.WEAPONS.get("hammer").get());
        player.m_21008_(InteractionHand.MAIN_HAND, hammer);
        // Damage 99 is set first so the final check can show that harvesting the area left it
        // unchanged.
        hammer.m_41721_(99);
        var origin = h.m_177449_(new BlockPos(3, 2, 3));
        // A 3×3 layer around origin, plus one block under origin to detect any harvest in depth.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++)
            h.m_177100_().m_46597_(origin.m_7918_(x, 0, z), Blocks.f_50069_.m_49966_());
        h.m_177100_().m_46597_(origin.m_7495_(), Blocks.f_50069_.m_49966_());
        ((PrimordialGear.Weapon) hammer.m_41720_()).breakPlane(hammer, origin, player, Direction.Axis.Y);
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++)
            h.m_246336_(h.m_177100_().m_8055_(origin.m_7918_(x, 0, z)).m_60795_(), "Hammer harvests all nine blocks on clicked plane");
        h.m_246336_(h.m_177100_().m_8055_(origin.m_7495_()).m_60713_(Blocks.f_50069_) && hammer.m_41773_() == 99,
            "Depth is untouched and original area harvest consumes no durability");

        h.m_177100_().m_46597_(origin, Blocks.f_50069_.m_49966_());
        // Sneaking is turned on here and stays on through the axe case, which then checks that the
        // axe keeps its area while sneaking.
        player.m_20260_(true);
        ((PrimordialGear.Weapon) hammer.m_41720_()).breakPlane(hammer, origin, player, Direction.Axis.Y);
        h.m_246336_(h.m_177100_().m_8055_(origin).m_60713_(Blocks.f_50069_),
            "Sneaking hammer leaves direct mining to vanilla");

        var axe = new ItemStack(PrimordialContent.WEAPONS.get("axe").get());
        player.m_21008_(InteractionHand.MAIN_HAND, axe);
        // The origin and one horizontal neighbour are filled; the axe must clear both in one call
        // even while sneaking.
        h.m_177100_().m_46597_(origin, Blocks.f_49999_.m_49966_());
        h.m_177100_().m_46597_(origin.m_122029_(), Blocks.f_49999_.m_49966_());
        ((PrimordialGear.Weapon) axe.m_41720_()).breakPlane(axe, origin, player, Direction.Axis.Y);
        h.m_246336_(h.m_177100_().m_8055_(origin).m_60795_()
            && h.m_177100_().m_8055_(origin.m_122029_()).m_60795_(), "Original axe retains area even when sneaking");
        // Turns sneaking back off so the shared fake player profile does not carry it into another
        // test.
        player.m_20260_(false);
        pass(h);
    }

    @GameTest(template = "empty")
    public static void primordialGloveConsumesOnlyTheSelectedPhysicalNodeAndPersistsItsCharge(GameTestHelper h) {
        var player = player(h, "PrimordialCapture");
        var glove = new ItemStack(PrimordialContent.GLOVE.get());
        player.m_21008_(InteractionHand.MAIN_HAND, glove);
        var position = h.m_177449_(new BlockPos(3, 2, 3));
        h.m_177100_().m_46597_(position, TCArcane.AURA_NODE.get().m_49966_());
        var node = (AuraNodeBlockEntity) h.m_177100_().m_7702_(position);
        // 81 terra with no modifier becomes 9 stored terra, which is the square root of 81.
        node.configure(new AspectAmounts().add(TCAspects.catalog().require("terra"), 81), AuraNodeType.NORMAL, null,
            "WG_PHYSICAL_CAPTURE", false);
        // The hit targets the centre of the node block's top face, so the glove is used on that
        // exact node.
        var context = new UseOnContext(player, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.m_82512_(position), Direction.UP, position, false));
        // A consuming result and an air block at the node position show that the real node block
        // was taken from the world.
        var result = glove.m_41720_().onItemUseFirst(glove, context);
        h.m_246336_(result.m_19077_() && h.m_177100_().m_8055_(position).m_60795_(),
            "Using glove consumes actual aura node");
        h.m_246336_(PrimordialGlove.stored(glove).amount(TCAspects.catalog().require("terra")) == 9,
            "Captured node is transduced into a persistent nine point earth source");
        pass(h);
    }

    private static void pass(GameTestHelper h) {
        // Stack index 2 is the test method that called pass, since 0 is getStackTrace and 1 is
        // pass itself, so the log line names the test that passed.
        LogUtils.getLogger().info("JALTABEX_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        h.m_177412_();
    }
}
