/*
 * Registers seven enchantments and three mob effects under the "jaltabex" namespace through Forge
 * deferred registers, and uses them in three event handlers. The static block fills ENCHANTS from
 * LEGACY, and level looks enchantments up there by id. hurt scales damage for CINDER and for
 * backstab hits, targeting may clear a mob's new target for a sneaking player wearing stealth
 * gear, and tick acts on the living passengers of a player with ride_protect on the head.
 */
package lorlelix;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.content.RevealingGear;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class WGMagic {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "jaltabex");
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jaltabex");
    /**
     * Keyed by the LEGACY ids and filled in the static block, so its insertion order follows
     * LEGACY's iteration order, which Map.of leaves unspecified.
     */
    public static final Map<String, RegistryObject<Enchantment>> ENCHANTS = new LinkedHashMap<>();
    /**
     * Maps each registry id to the camelCase name that WGEnchantment.m_44704_ puts into its
     * translation key; its keys are the only ids that level accepts.
     */
    public static final Map<String, String> LEGACY = Map.of(
        "gemstone_potency", "gemstonePotency", "gemstone_brittle", "gemstoneBrittle",
        "invisible_gear", "invisibleGear", "unveiling", "unveiling", "stealth", "stealth",
        "backstab", "backstab", "ride_protect", "rideProtect");
    static {
        // Must stay below the LEGACY and ENCHANTS declarations, because static initializers run in
        // textual order and would otherwise see null fields. Each supplier captures its own id,
        // which becomes that enchantment's kind.
        LEGACY.forEach((id, name) -> ENCHANTS.put(id, ENCHANTMENTS.register(id, () -> new WGEnchantment(id))));
    }
    /**
     * Adds a modifier of 0.34 on Attributes.f_22278_ with the ADDITION operation under a fixed
     * UUID string, and uses icon index 1.
     */
    public static final RegistryObject<MobEffect> KNOCKBACK = EFFECTS.register("knockback_resistance", () -> new Effect("knockbackRes", MobEffectCategory.BENEFICIAL, 0x6e6e6e, 1).m_19472_(Attributes.f_22278_, "00000019-793b-8343-0000-000000000001", 0.34, AttributeModifier.Operation.ADDITION));
    public static final RegistryObject<MobEffect> DISSOLVE = EFFECTS.register("dissolve", () -> new Effect("dissolve", MobEffectCategory.HARMFUL, 0x450b45, 2));
    public static final RegistryObject<MobEffect> CINDER = EFFECTS.register("cinder_coat", () -> new Effect("cinderCoat", MobEffectCategory.HARMFUL, 0x8f3f1f, 3));

    /**
     * Behaviour is chosen by comparing kind; only "dissolve" does anything in the periodic hooks,
     * and icon is the index passed on to the client icon extension.
     */
    public static class Effect extends MobEffect {
        public final String kind; public final int icon;
        public Effect(String kind, MobEffectCategory category, int color, int icon) { super(category, color); this.kind = kind; this.icon = icon; }
        /**
         * The first letter of kind is upper-cased, so "cinderCoat" gives "wg.potionCinderCoat"; an
         * empty kind would throw in charAt.
         */
        @Override public String m_19481_() { return "wg.potion" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1); }
        // Dissolve ticks every 40 ticks, halving the interval per amplifier level.
        @Override public boolean m_6584_(int duration, int amplifier) { if (!kind.equals("dissolve")) return false; int delay = 40 >> Math.min(30, Math.max(0, amplifier)); return delay <= 0 || duration % delay == 0; }
        /**
         * Acts only when the f_46443_ flag is false and the kind is dissolve. It resolves the
         * thaumcraft:dissolve damage type from the entity's registry access on every call and
         * deals 1f with it.
         */
        @Override public void m_6742_(LivingEntity entity, int amplifier) { if (!entity.m_9236_().f_46443_ && kind.equals("dissolve")) { ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("thaumcraft", "dissolve")); entity.m_6469_(new DamageSource(entity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(key)), 1f); } }
        /**
         * The supplier hands the client extension this effect's icon index.
         */
        @Override public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) { consumer.accept(new WGMagicClient.EffectIcon(() -> icon)); }
    }
    /**
     * One class serves all seven ids and branches on kind in every override; the "gemstone" prefix
     * matches both gemstone ids.
     */
    public static class WGEnchantment extends Enchantment {
        public final String kind;
        WGEnchantment(String kind) { super(Rarity.VERY_RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values()); this.kind = kind; }
        @Override public String m_44704_() { return "enchantment.wg." + LEGACY.get(kind); }
        /**
         * Gemstone: 10 + 11 per extra level, so level 3 gives 32. Stealth and backstab: 5 + 11 per
         * extra level. ride_protect is fixed at 9, and every other kind at 6.
         */
        @Override public int m_6183_(int level) { return kind.startsWith("gemstone") ? 10 + 11 * (level - 1) : kind.equals("stealth") || kind.equals("backstab") ? 5 + 11 * (level - 1) : kind.equals("ride_protect") ? 9 : 6; }
        /**
         * Gemstone ids use their own formula, e.g. level 2 gives 71; the others add 20 to m_6183_,
         * so stealth level 2 gives 16 + 20 = 36.
         */
        @Override public int m_6175_(int level) { return kind.startsWith("gemstone") ? 51 + 10 * level : m_6183_(level) + 20; }
        /**
         * WGMagicData also writes this value out as max_level.
         */
        @Override public int m_6586_() { return kind.equals("stealth") ? 5 : kind.startsWith("gemstone") || kind.equals("backstab") ? 3 : kind.equals("invisible_gear") ? 2 : 1; }
        @Override public boolean isAllowedOnBooks() { return !kind.startsWith("gemstone"); }
        /**
         * Both overrides return false for every kind.
         */
        @Override public boolean m_6592_() { return false; } @Override public boolean m_6594_() { return false; }
        @Override public boolean canApplyAtEnchantingTable(ItemStack stack) { return false; }
        /**
         * Empty stacks are rejected first. Gemstone kinds need an InfusedGem whose aspect is in
         * GemRules.PRIMALS, and unveiling needs a head ArmorItem that is also RevealingGear.
         */
        @Override public boolean m_6081_(ItemStack stack) { if (stack.m_41619_()) return false; if (kind.startsWith("gemstone")) return stack.m_41720_() instanceof InfusedGem && GemRules.PRIMALS.contains(InfusedGem.aspect(stack)); return switch (kind) { case "invisible_gear" -> true; case "unveiling" -> stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.HEAD && stack.m_41720_() instanceof RevealingGear; case "stealth" -> stack.m_41720_() instanceof ArmorItem armor && (armor.m_40402_() == EquipmentSlot.FEET || armor.m_40402_() == EquipmentSlot.LEGS); case "ride_protect" -> stack.m_41720_() instanceof ArmorItem || stack.m_41720_() instanceof ICurioItem; case "backstab" -> stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem; default -> false; }; }
        /**
         * backstab is also incompatible with two Enchantments constants, on top of the rule in the
         * superclass.
         */
        @Override protected boolean m_5975_(Enchantment other) { return super.m_5975_(other) && (!kind.equals("backstab") || (other != Enchantments.f_44978_ && other != Enchantments.f_44979_)); }
    }
    /**
     * id must be a LEGACY key; otherwise ENCHANTS.get returns null and the call throws.
     */
    public static int level(ItemStack stack, String id) { return EnchantmentHelper.m_44843_(ENCHANTS.get(id).get(), stack); }
    /**
     * Without the enchantment, or when the two facings disagree, the multiplier is 1. Otherwise
     * GemRules.backstab works it out from a base of 1f.
     */
    public static float backstabMultiplier(int level, boolean same, boolean unaware) { return level <= 0 || !same ? 1f : GemRules.backstab(1f, level, unaware); }
    /**
     * Runs at LOWEST priority, after handlers of higher priority have set the amount. The CINDER
     * scaling applies to any attacker, e.g. 3x when m_19564_ gives 1, and happens before the
     * player check returns early. "same" means the x and z signs of both look vectors match;
     * "unaware" means the target is a Mob whose m_5448_ is not this player.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST) public static void hurt(LivingHurtEvent event) { LivingEntity target = event.getEntity(); if (event.getSource().m_269533_(DamageTypeTags.f_268745_) && target.m_21023_(CINDER.get())) event.setAmount(event.getAmount() * (2 + target.m_21124_(CINDER.get()).m_19564_())); if (!(event.getSource().m_7640_() instanceof Player player)) return; int level = level(player.m_21205_(), "backstab"); Vec3 view = target.m_20154_(); Vec3 attackerView = player.m_20154_(); event.setAmount(event.getAmount() * backstabMultiplier(level, Math.signum(view.f_82479_) == Math.signum(attackerView.f_82479_) && Math.signum(view.f_82481_) == Math.signum(attackerView.f_82481_), target instanceof Mob mob && mob.m_5448_() != player)); }
    /**
     * Stealth levels from the FEET and LEGS slots add up, giving a chance of 0.1 per level, minus
     * 0.1 when the x or z look signs differ. For example, strength 3 in the same quadrant gives
     * 0.3, and 0.2 otherwise. If the roll fails, the target is still cleared whenever any mob
     * within 5 blocks, other than the Wither or the dragon, already has this player as its
     * m_5448_.
     */
    @SubscribeEvent public static void targeting(LivingChangeTargetEvent event) { if (!(event.getNewTarget() instanceof Player player) || !player.m_6144_() || !(event.getEntity() instanceof Mob mob)) return; int strength = level(player.m_6844_(EquipmentSlot.FEET), "stealth") + level(player.m_6844_(EquipmentSlot.LEGS), "stealth"); if (strength == 0) return; Vec3 view = player.m_20154_(); Vec3 mobView = mob.m_20154_(); float chance = 0.1f * strength; if (Math.signum(mobView.f_82479_) != Math.signum(view.f_82479_) || Math.signum(mobView.f_82481_) != Math.signum(view.f_82481_)) chance -= 0.1f; if (player.m_217043_().m_188501_() < chance) event.setNewTarget(null); else for (Mob nearby : player.m_9236_().m_45976_(Mob.class, player.m_20191_().m_82400_(5))) if (nearby.m_5448_() == player && !(nearby instanceof WitherBoss) && !(nearby instanceof EnderDragon)) { event.setNewTarget(null); return; } }
    /**
     * Runs once per tick in the START phase while the f_46443_ flag is false. It loops over a copy
     * of the passenger list, so calls made inside the loop can change the live list without
     * disturbing the loop. Each living passenger takes 1 damage from a source built from the
     * player, gets a push of random x and z in [0, 0.4) with y 0.1, and then has m_8127_ called on
     * it.
     */
    @SubscribeEvent public static void tick(TickEvent.PlayerTickEvent event) { if (event.phase != TickEvent.Phase.START || event.player.m_9236_().f_46443_ || level(event.player.m_6844_(EquipmentSlot.HEAD), "ride_protect") == 0) return; for (Entity passenger : List.copyOf(event.player.m_20197_())) if (passenger instanceof LivingEntity living) { living.m_6469_(event.player.m_269291_().m_269075_(event.player), 1); living.m_5997_(event.player.m_217043_().m_188501_() * 0.4, 0.1, event.player.m_217043_().m_188501_() * 0.4); living.m_8127_(); } }
}
