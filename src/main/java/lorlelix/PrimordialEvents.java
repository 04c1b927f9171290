/*
 * Forge event handlers add combat, crafting, drop and movement behaviour for players holding a
 * PrimordialGear.Weapon or wearing PrimordialGear.Armor. Most branches are chosen by the weapon's
 * kind string or by the integer from PrimordialGear.mode on the stack. attack and hurt share the
 * static sweeping flag, so the sweep loop's own hits do not start another sweep. armorTick,
 * armored, setupProtection and absorb have no SubscribeEvent annotation, so they run only when
 * other code calls them. setupProtection registers two providers with ArmorProtectionProviders,
 * and absorb passes straight through to FortressProtection.
 */
package lorlelix;

import java.util.List;
import java.util.UUID;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tc4revival.content.FortressArmorItem;
import tc4revival.content.FortressProtection;
import tc4revival.content.LegacySwordRules;
import tc4revival.content.TCEffects;
import tc4revival.content.VoidRobeArmorItem;

import thaumcraft.api.equipment.ArmorProtectionProviders;

/**
 * Registers the static methods marked SubscribeEvent on the Forge event bus under the mod id
 * "jaltabex".
 */
@Mod.EventBusSubscriber(modid = "jaltabex")
public class PrimordialEvents {
    /**
     * Fixed identifier for the step-height modifier that tick adds, so later ticks can look it up
     * with m_22111_ and remove it with m_22120_.
     */
    public static final UUID STEP = UUID.fromString("d6a2b061-a983-4cc6-91f8-4d0e98c992d1");
    /**
     * True only while attack's sweep loop is dealing damage. It is one static flag for all
     * players, and the finally block resets it even if the loop throws.
     */
    private static boolean sweeping;

    @SubscribeEvent
    public static void crafted(PlayerEvent.ItemCraftedEvent event) {
        // Returns early when the crafter's level has f_46443_ set, so the pearl drop is spawned
        // only where that flag is false.
        if (event.getEntity().m_9236_().f_46443_) return;
        ItemStack crafted = event.getCrafting();
        // A result of zero or less means the crafted item returns no pearls.
        int pearls = PrimordialContent.returnedPearls(crafted);
        // The wasCrafted tag stops the same stack from paying out pearls a second time if the
        // event fires for it again.
        if (pearls <= 0 || crafted.m_41784_().m_128471_("wasCrafted")) return;
        crafted.m_41784_().m_128379_("wasCrafted", true);
        Player player = event.getEntity();
        // Spawns one stack holding all the returned pearls, one block above the player's position.
        ItemEntity drop = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), new ItemStack(PrimordialContent.EMPTY_PEARL.get(), pearls));
        drop.m_20256_(Vec3.f_82478_);
        player.m_9236_().m_7967_(drop);
    }

    @SubscribeEvent
    public static void attack(AttackEntityEvent event) {
        // The sweeping check stops re-entry while the sweep below is running, and non-living
        // targets get nothing.
        if (sweeping || event.getEntity().m_9236_().f_46443_ || !(event.getTarget() instanceof LivingEntity target)) return;
        Player player = event.getEntity();
        ItemStack hand = player.m_21205_();
        if (!(hand.m_41720_() instanceof PrimordialGear.Weapon weapon)) return;
        // Each hammer hit puts a 20-tick effect on the target.
        if (weapon.kind.equals("hammer")) target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20));
        if (weapon.kind.equals("axe")) {
            // The axe checks only feet, legs and chest, never the head slot.
            for (EquipmentSlot slot : List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST)) {
                ItemStack armor = target.m_6844_(slot);
                if (!(armor.m_41720_() instanceof ArmorItem)) continue;
                // Fortress, void robe and primordial armor lose 4 durability per hit. Any other
                // ArmorItem costs the axe 5 instead, so three such pieces cost 15. Slots holding
                // non-armor items are skipped.
                if (armor.m_41720_() instanceof FortressArmorItem || armor.m_41720_() instanceof VoidRobeArmorItem || armor.m_41720_() instanceof PrimordialGear.Armor) armor.m_41622_(4, target, i -> i.m_21166_(slot));
                else hand.m_41622_(5, player, i -> i.m_21166_(EquipmentSlot.MAINHAND));
            }
        }
        int mode = PrimordialGear.mode(hand);
        if (mode == 0) {
            sweeping = true;
            try {
                // The box reaches 2 blocks past the target on each axis. Only the player is
                // excluded, so the target itself can be hit a second time by this loop.
                for (LivingEntity other : player.m_9236_().m_45976_(LivingEntity.class, new AABB(target.m_20182_().m_82492_(2.0, 2.0, 2.0), target.m_20182_().m_82520_(2.0, 2.0, 2.0)))) {
                    if (other == player || !other.m_6097_()) continue;
                    // Damage is rebuilt for each entity from the attribute. For example, an attack
                    // value of 8 with the critical conditions true becomes 12, and the enchantment
                    // bonus for that entity's mob type is then added.
                    float damage = (float)player.m_21133_(Attributes.f_22281_);
                    boolean critical = player.f_19789_ > 0.0F && !player.m_20096_() && !player.m_6147_() && !player.m_20069_() && !player.m_21023_(MobEffects.f_19610_) && !player.m_20159_();
                    if (critical) damage *= 1.5F;
                    damage += EnchantmentHelper.m_44833_(hand, other.m_6336_());
                    // If the hurt call returns false, knockback, fire, enchantment hooks and the
                    // 0.3 cost are all skipped for that entity.
                    if (!other.m_6469_(player.m_269291_().m_269075_(player), damage)) continue;
                    // The knockback level gets 1 more when m_20142_ is true. The strength passed
                    // on is half the total, along a direction taken from the player's yaw.
                    int knockback = EnchantmentHelper.m_44894_(player) + (player.m_20142_() ? 1 : 0);
                    if (knockback > 0) {
                        other.m_147240_(knockback * 0.5, Math.sin(Math.toRadians(player.m_146908_())), -Math.cos(Math.toRadians(player.m_146908_())));
                        // Scales the player's horizontal motion by 0.6 after each knocked-back
                        // hit.
                        player.m_20256_(player.m_20184_().m_82542_(0.6, 1.0, 0.6));
                        player.m_6858_(false);
                    }
                    int fire = EnchantmentHelper.m_44914_(player);
                    if (fire > 0) other.m_20254_(fire * 4);
                    EnchantmentHelper.m_44823_(other, player);
                    EnchantmentHelper.m_44896_(player, other);
                    player.m_36399_(0.3F);
                }
            } finally { sweeping = false; }
        }
        // Modes 2, 3 and 5 add extra effects to the main target only, not to swept entities.
        if (mode == 2) {
            target.m_7292_(new MobEffectInstance(WGMagic.CINDER.get(), 80, 1));
            target.m_20254_(4);
        } else if (mode == 3) target.m_7292_(new MobEffectInstance(WGMagic.DISSOLVE.get(), 80, 2));
        else if (mode == 5) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 120));
        }
    }

    /**
     * HIGH priority makes these amount changes happen before listeners at normal priority read the
     * event.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void hurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        Entity direct = event.getSource().m_7640_();
        if (direct instanceof Player attacker) {
            ItemStack hand = attacker.m_21205_();
            if (hand.m_41720_() instanceof PrimordialGear.Weapon weapon) {
                // Hammers double damage against Slime, against any class whose simple name ends
                // with "BlueSlime", and against one MobType.
                if (weapon.kind.equals("hammer") && (event.getEntity() instanceof Slime || event.getEntity().getClass().getSimpleName().endsWith("BlueSlime") || event.getEntity().m_6336_() == MobType.f_21642_)) event.setAmount(event.getAmount() * 2.0F);
                // The axe multiplier starts at 1 and gains 0.5 per non-empty armor slot. With four
                // pieces, 6 damage becomes 18. Sources carrying the tag are left alone.
                if (weapon.kind.equals("axe") && !event.getSource().m_269533_(DamageTypeTags.f_268490_)) {
                    float mod = 1.0F;
                    for (ItemStack armor : event.getEntity().m_6168_()) if (!armor.m_41619_()) mod += 0.5F;
                    event.setAmount(event.getAmount() * mod);
                }
            }
            ItemStack helm = attacker.m_6844_(EquipmentSlot.HEAD);
            // With mask 2, the chance is amount/12, so 6 damage gives 50% and 12 or more always
            // passes. On success it calls m_5634_(1.0F) on the attacker.
            if (helm.m_41720_() instanceof PrimordialGear.Armor && PrimordialGear.Armor.mask(helm) == 2 && attacker.m_217043_().m_188501_() < event.getAmount() / 12.0F) attacker.m_5634_(1.0F);
        }
        if (event.getEntity() instanceof Player player) {
            // While using a Weapon, the amount is replaced by LegacySwordRules.blockedDamage,
            // which is also told whether the source carries the tag.
            if (player.m_6117_() && player.m_21211_().m_41720_() instanceof PrimordialGear.Weapon) event.setAmount(LegacySwordRules.blockedDamage(event.getAmount(), event.getSource().m_269533_(DamageTypeTags.f_268490_)));
            if (player.m_6117_() && player.m_21211_().m_41720_() instanceof PrimordialGear.Weapon && PrimordialGear.mode(player.m_21211_()) == 1) {
                MobEffectInstance old = player.m_21124_(MobEffects.f_19606_);
                // Repeated blocks in mode 1 stack the effect. Duration grows by 30 up to a cap of
                // 80, and the amplifier grows by 1 up to a cap of 2: 30/0, then 60/1, then 80/2.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Math.min(80, (old == null ? 0 : old.m_19557_()) + 30), Math.min(2, (old == null ? -1 : old.m_19564_()) + 1)));
            }
            for (ItemStack armor : player.m_6168_()) {
                if (!(armor.m_41720_() instanceof PrimordialGear.Armor)) continue;
                int mode = PrimordialGear.mode(armor);
                // A mode 0 piece cancels damage carrying the tag outright. The return also skips
                // the mode 5 and helmet checks.
                if (mode == 0 && event.getSource().m_269533_(DamageTypeTags.f_268524_)) {
                    event.setCanceled(true);
                    return;
                }
                // Each mode 5 piece rolls its own 1-in-4 chance, so two such pieces roll twice.
                if (mode == 5 && direct instanceof LivingEntity attackerLiving && player.m_217043_().m_188503_(4) == 0) {
                    attackerLiving.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10));
                    attackerLiving.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 3));
                }
            }
            ItemStack helm = player.m_6844_(EquipmentSlot.HEAD);
            // With mask 1, the chance is amount/10, so 5 damage gives 50%.
            if (helm.m_41720_() instanceof PrimordialGear.Armor && PrimordialGear.Armor.mask(helm) == 1 && direct instanceof LivingEntity attackerLiving && player.m_217043_().m_188501_() < event.getAmount() / 10.0F) attackerLiving.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80));
        }
    }

    @SubscribeEvent
    public static void xp(LivingExperienceDropEvent event) {
        Player player = event.getAttackingPlayer();
        // Mode 4 adds four times the original experience, not the current amount. Original 5 and
        // dropped 5 gives 25, so other listeners' changes are not multiplied.
        if (player != null && player.m_21205_().m_41720_() instanceof PrimordialGear.Weapon && PrimordialGear.mode(player.m_21205_()) == 4) event.setDroppedExperience(event.getDroppedExperience() + 4 * event.getOriginalExperience());
    }

    @SubscribeEvent
    public static void heads(LivingDropsEvent event) {
        // The head drops only when the roll on 6 is below the m_44930_ level. Level 0 never drops
        // a head, and level 3 passes on 3 of the 6 outcomes.
        if (!(event.getSource().m_7640_() instanceof Player killer) || !(killer.m_21205_().m_41720_() instanceof PrimordialGear.Weapon weapon) || !weapon.kind.equals("sword") || killer.m_217043_().m_188503_(6) >= EnchantmentHelper.m_44930_(killer)) return;
        LivingEntity victim = event.getEntity();
        // The first matching type wins. Any other victim gives null, and no head is added.
        Item item = victim instanceof WitherSkeleton ? Items.f_42679_ : victim instanceof Skeleton ? Items.f_42678_ : victim instanceof Zombie ? Items.f_42681_ : victim instanceof Creeper ? Items.f_42682_ : victim instanceof Player ? Items.f_42680_ : null;
        if (item == null) return;
        ItemStack head = new ItemStack(item);
        // A player head carries the victim's profile name as SkullOwner.
        if (victim instanceof Player victimPlayer) head.m_41784_().m_128359_("SkullOwner", victimPlayer.m_36316_().getName());
        // Skips adding the head if the drops already hold that item, so no duplicate appears.
        for (ItemEntity drop : event.getDrops()) if (drop.m_32055_().m_150930_(item)) return;
        event.getDrops().add(new ItemEntity(victim.m_9236_(), victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), head));
    }

    /**
     * Called with one armor stack at a time. The boots part runs before the f_46443_ check, so it
     * takes effect whatever that flag is.
     */
    public static void armorTick(Player player, ItemStack stack) {
        int mode = PrimordialGear.mode(stack);
        if (stack.m_41720_() instanceof PrimordialGear.Armor armor && armor.m_266204_() == ArmorItem.Type.BOOTS) {
            // The push is 0.055, or a quarter of that (0.01375) when m_20069_ is true. It applies
            // only when the other three conditions hold.
            if (!player.m_150110_().f_35935_ && player.f_20902_ > 0.0F && player.m_20096_()) player.m_19920_(player.m_20069_() ? 0.01375F : 0.055F, new Vec3(0.0, 0.0, 1.0));
            // f_19789_ drops by 0.25 on every call while it is positive.
            if (player.f_19789_ > 0.0F) player.f_19789_ -= 0.25F;
        }
        if (player.m_9236_().f_46443_) return;
        if (mode == 0) {
            // Send projectiles flying toward the wearer back at their shooter
            for (Projectile shot : player.m_9236_().m_45976_(Projectile.class, new AABB(player.m_20182_().m_82492_(4.5, 4.5, 4.5), player.m_20182_().m_82520_(4.5, 4.5, 4.5)))) {
                // Skips the wearer's own projectiles and any class whose simple name is
                // "IManaBurst", ignoring case.
                if (shot.m_19749_() == player || shot.getClass().getSimpleName().equalsIgnoreCase("IManaBurst")) continue;
                Vec3 away = shot.m_20182_().m_82546_(player.m_20182_());
                Vec3 motion = shot.m_20184_();
                // The limit is cos(135°), about -0.707. Only shots moving within 45° of straight
                // at the wearer are turned. Zero-length vectors are skipped, which avoids dividing
                // by zero.
                if (away.m_82553_() * motion.m_82553_() < 1.0E-9 || away.m_82526_(motion) / (away.m_82553_() * motion.m_82553_()) > Math.cos(2.356194490192345)) continue;
                // Aims at the owner's m_146892_ point, or straight away from the wearer when the
                // shot has no owner.
                Vec3 dir = shot.m_19749_() == null ? away : shot.m_19749_().m_146892_().m_82546_(shot.m_20182_());
                if (dir.m_82556_() <= 1.0E-9) continue;
                // Normalising and then scaling by the old length keeps the shot's speed unchanged.
                shot.m_20256_(dir.m_82541_().m_82490_(motion.m_82553_()));
                shot.f_19864_ = true;
            }
        }
        // Mode 3 removes these five effects every time it is called.
        if (mode == 3) for (MobEffect effect : List.of(MobEffects.f_19610_, MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19604_, TCEffects.FLUX_TAINT.get())) player.m_21195_(effect);
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, and it does so on both sides because there is no f_46443_
        // check.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        AttributeInstance step = player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
        if (step == null) return;
        boolean active = player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof PrimordialGear.Armor && !player.m_6144_() && !player.m_150110_().f_35935_ && player.f_20902_ > 0.0F;
        // Checking by UUID before adding keeps the 0.4 step bonus from being added twice. It is
        // removed as soon as any condition in active fails.
        if (active && step.m_22111_(STEP) == null) step.m_22118_(new AttributeModifier(STEP, "Primordial boots step", 0.4, AttributeModifier.Operation.ADDITION));
        else if (!active) step.m_22120_(STEP);
    }

    /**
     * Returns false for all non-players. For a player it returns true if at least one
     * PrimordialGear.Armor piece is found.
     */
    public static boolean armored(LivingEntity entity) {
        if (!(entity instanceof Player)) return false;
        for (ItemStack stack : entity.m_6168_()) if (stack.m_41720_() instanceof PrimordialGear.Armor) return true;
        return false;
    }

    public static void setupProtection() {
        // Boots and non-primordial stacks add 0 to the set bonus. Other primordial pieces add
        // 0.125, plus 0.05 with a mask tag, so a masked helm, chest and legs total 0.425.
        ArmorProtectionProviders.registerFortressSetBonus("jaltabex:primordial", 0, (slot, stack) -> slot == EquipmentSlot.FEET || !(stack.m_41720_() instanceof PrimordialGear.Armor) ? 0.0 : 0.125 + (stack.m_41782_() && stack.m_41783_().m_128441_("mask") ? 0.05 : 0.0));
        ArmorProtectionProviders.register("jaltabex:primordial", 100, stack -> stack.m_41720_() instanceof PrimordialGear.Armor, context -> {
            ItemStack stack = context.stack();
            PrimordialGear.Armor armor = (PrimordialGear.Armor)stack.m_41720_();
            double mult = 0.875;
            // Unlike the set bonus, boots count here. Four unmasked pieces give 0.875 + 0.5 =
            // 1.375, and a single piece gives 1.0.
            for (ItemStack piece : context.wearer().m_6168_()) if (piece.m_41720_() instanceof PrimordialGear.Armor) mult += 0.125 + (piece.m_41782_() && piece.m_41783_().m_128441_("mask") ? 0.05 : 0.0);
            int mode = PrimordialGear.mode(stack);
            int priority = 0;
            // The usual base is defense/25, so a defense of 8 gives 0.32, and 0.44 with a full
            // unmasked set.
            double base = armor.m_40404_() / 25.0;
            boolean extinguish = false;
            if (context.magic()) {
                priority = 1;
                base = armor.m_40404_() / 35.0;
            } else if (context.elemental()) {
                priority = 1;
                // Elemental damage uses a fixed 0.75 in mode 2, or defense/20 otherwise.
                base = mode == 2 ? 0.75 : armor.m_40404_() / 20.0;
                extinguish = context.source().m_269533_(DamageTypeTags.f_268745_) && mode == 2;
            } else if (context.bypass()) {
                priority = mode == 1 ? 1 : 0;
                // For bypass sources, only mode 1 keeps any base (defense/50). Every other mode
                // gives 0.
                base = mode == 1 ? armor.m_40404_() / 50.0 : 0.0;
            }
            // Remaining durability is maximum + 1 - damage, floored at 0. A maximum of 500 with
            // damage 100 gives 401.
            return new ArmorProtectionProviders.Protection(priority, base * mult, Math.max(0, stack.m_41776_() + 1 - stack.m_41773_()), context.source().m_276093_(DamageTypes.f_268671_), extinguish);
        });
    }

    public static float absorb(LivingEntity wearer, DamageSource source, float amount) {
        return FortressProtection.absorb(wearer, source, amount);
    }
}
