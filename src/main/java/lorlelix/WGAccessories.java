/*
 * Provides the wearable gear: a crafting transform for cloaks, the Gear curio item, and static
 * event handlers that check for a worn kind through wearing and then change mining speed, movement
 * speed, drops, mob targeting and player interaction. Each Gear's kind string picks its Curios
 * slot, its translation key through TYPES, and which of its effects apply. Double-jump state lives
 * in the player's persistent data. tick counts airborne ticks and clears the used flag, and
 * doubleJump, called with a server player, needs at least two such ticks and sets the flag, so
 * only one extra jump happens per airborne stretch.
 */
package lorlelix;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.EldritchMob;
import tc4revival.content.RevealingGear;

import thaumcraft.api.crafting.ArcaneResultTransforms;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class WGAccessories {
	/**
	 * Maps each gear kind to the suffix of its translation key, in insertion order; a kind missing
	 * here makes the key end in the text null.
	 */
	public static final Map<String, String> TYPES = new LinkedHashMap<>();
	/**
	 * Fixed id for the sniper ring's speed modifier, so tick can check for it before adding it and
	 * remove it by id.
	 */
	public static final UUID BOW_SPEED = UUID.fromString("b2b43de2-7880-44ac-88d3-7d381dab0606");

	static {
		TYPES.put("shoulders_doublejump", "shouldersDoublejump");
		TYPES.put("shoulders_knockback", "shouldersKnockback");
		TYPES.put("vambrace_strength", "vambraceStrength");
		TYPES.put("vambrace_haste", "vambraceHaste");
		TYPES.put("title_crimson_cult", "titleCrimsonCult");
		TYPES.put("ring_luck", "ringLuck");
		TYPES.put("ring_sniper", "ringSniper");
		TYPES.put("shoulders_base", "shouldersBase");
		TYPES.put("vambrace_base", "vambraceBase");
	}

	public static void registerCrafting() {
		// Scans the inputs for the first CloakItem whose kama flag is false and carries its tag
		// data over to the result when it has any; if no input matches, the f_41583_ stack is
		// returned instead of the result.
		ArcaneResultTransforms.register(new ResourceLocation("jaltabex", "cloak_to_kama"), (inputs, w, h, registries, result, config) -> {
			for (var source : inputs) {
				var item = source.m_41720_();
				if (item instanceof CloakItem cloak && !cloak.kama) {
					if (source.m_41782_()) {
						result.m_41751_(source.m_41783_().m_6426_());
					}
					return result;
				}
			}
			return ItemStack.f_41583_;
		});
	}

	/**
	 * Derives the Curios slot id from the kind's prefix, and anything else falls through to ring;
	 * for example vambrace_haste gives vambraces and ring_luck gives ring.
	 */
	public static String slot(String kind) {
		return kind.startsWith("shoulders") ? "shoulders" : kind.startsWith("vambrace") ? "vambraces"
				: kind.startsWith("title") ? "title" : "ring";
	}

	/**
	 * True when any Curios slot holds a Gear whose kind equals kind exactly; an entity with no
	 * Curios inventory gives false.
	 */
	public static boolean wearing(LivingEntity p, String kind) {
		return CuriosApi.getCuriosInventory(p).map(handler -> handler.findFirstCurio(s -> {
			var item = s.m_41720_();
			return item instanceof Gear gear && gear.kind.equals(kind);
		}).isPresent()).orElse(false);
	}

	public static boolean ignoresSpectral(Mob mob) {
		return mob instanceof EldritchMob || mob instanceof WitherBoss || mob instanceof EnderDragon
				|| RevealingGear.visible(mob, true);
	}

	@SubscribeEvent
	public static void hurt(LivingHurtEvent e) {
		// Each equipped wolf cloak stores a tier from this hit's amount in its own tag: 12 or more
		// gives 3, 8 up to 12 gives 2, below 8 gives 1, so a hit of 9 stores 2.
		for (var slot : CloakItem.equipped(e.getEntity())) {
			if (((CloakItem) slot.stack().m_41720_()).kind.equals("wolf")) {
				slot.stack().m_41784_().m_128405_("wolfPotion", e.getAmount() >= 12 ? 3 : e.getAmount() >= 8 ? 2 : 1);
			}
		}
	}

	@SubscribeEvent
	public static void target(LivingChangeTargetEvent e) {
		// A spectral player cannot become a mob's new target, unless ignoresSpectral exempts that
		// mob.
		if (e.getNewTarget() instanceof Player p && CloakItem.spectral(p) && e.getEntity() instanceof Mob mob && !ignoresSpectral(mob)) {
			e.setNewTarget(null);
		}
	}

	@SubscribeEvent
	public static void interact(PlayerInteractEvent e) {
		// Only cancelable interaction events are cancelled, because Forge throws when setCanceled
		// is called on an event that is not cancelable.
		if (e.isCancelable() && CloakItem.spectral(e.getEntity())) e.setCanceled(true);
	}

	@SubscribeEvent
	public static void attack(AttackEntityEvent e) {
		if (CloakItem.spectral(e.getEntity())) e.setCanceled(true);
	}

	@SubscribeEvent
	public static void breakSpeed(PlayerEvent.BreakSpeed e) {
		var p = e.getEntity();
		if (wearing(p, "vambrace_haste")) {
			var speed = e.getNewSpeed();
			// Cancel the airborne and underwater mining penalties
			if (!p.m_20096_()) speed *= 5f;
			if (p.isEyeInFluidType(ForgeMod.WATER_TYPE.get()) && !EnchantmentHelper.m_44934_(p)) speed *= 5f;
			// The hardness is read at the event's position, or at the player's own position when
			// the event has none.
			var hardness = e.getState().m_60800_(p.m_9236_(), e.getPosition().orElse(p.m_20183_()));
			// Blocks harder than 20 ignore the compensated speed and mine at 5 + hardness, so
			// hardness 50 gives 55.
			e.setNewSpeed(hardness > 20 ? 5 + hardness : speed);
		}
	}

	@SubscribeEvent
	public static void drops(LivingDropsEvent e) {
		var living = e.getEntity();
		if (living instanceof Wolf) {
			// Wolves roll 2 + min(4, looting) times, and each roll drops a pelt when the draw
			// below max(1, 3 - looting) is 0: looting 0 gives 2 rolls at 1 in 3, and looting 2
			// gives 4 rolls that always drop.
			for (var i = 0; i < 2 + Math.min(4, e.getLootingLevel()); ++i) {
				if (living.m_217043_().m_188503_(Math.max(1, 3 - e.getLootingLevel())) == 0) {
					e.getDrops().add(new ItemEntity(living.m_9236_(), living.m_20185_(), living.m_20186_(), living.m_20189_(), new ItemStack(Content.MATERIALS.get("wolf_pelt").get())));
				}
			}
		}
		var id = ForgeRegistries.ENTITY_TYPES.getKey(living.m_6095_());
		// Only entity types registered under the thaumcraft namespace can drop titles; an
		// unregistered type gives a null id and stops here.
		if (id == null || !id.m_135827_().equals("thaumcraft")) return;
		var title = switch (id.m_135815_()) {
			case "cultist_cleric" -> "crimsonCultist";
			case "cultist_knight" -> "crimsonKnight";
			case "cultist_leader" -> "crimsonPraetor";
			default -> "";
		};
		// Praetors drop the title when the draw below 2 is under 1, that is half the time,
		// whatever the looting level; clerics and knights need a draw below 10 to be under 1 +
		// looting, so 1 in 10 at looting 0 and 4 in 10 at looting 3.
		if (!title.isEmpty() && living.m_217043_().m_188503_(title.equals("crimsonPraetor") ? 2 : 10) < (title.equals("crimsonPraetor") ? 1 : 1 + e.getLootingLevel())) {
			var s = new ItemStack(Content.GEAR.get("title_crimson_cult").get());
			// The stored key is what the tooltip of Gear shows.
			s.m_41784_().m_128359_("title", "wg.title." + title);
			e.getDrops().add(new ItemEntity(living.m_9236_(), living.m_20185_(), living.m_20186_(), living.m_20189_(), s));
		}
	}

	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent e) {
		var p = e.player;
		var speed = p.m_21051_(Attributes.f_22279_);
		// Without that attribute instance the whole handler returns early, including the airborne
		// bookkeeping below.
		if (speed == null) return;
		// The bow speed bonus is applied at tick start and removed again at tick end
		if (e.phase == TickEvent.Phase.START && p.m_6117_() && p.m_21211_().m_41780_() == UseAnim.BOW && wearing(p, "ring_sniper")) {
			// Adding only when the id is absent avoids a duplicate modifier; MULTIPLY_BASE 2.75
			// adds 275% of the base, so a base of 0.1 becomes 0.375.
			if (speed.m_22111_(BOW_SPEED) == null) {
				speed.m_22118_(new AttributeModifier(BOW_SPEED, "WGBowBonus", 2.75d, AttributeModifier.Operation.MULTIPLY_BASE));
			}
		} else if (e.phase == TickEvent.Phase.END) {
			// Removed on every END phase, so the bonus lasts only from START to END of a tick in
			// which the bow is still drawn and the ring still worn.
			speed.m_22120_(BOW_SPEED);
			// These are the same three checks that doubleJump requires to be false; while any
			// holds, the jump flag is cleared and the counter is reset.
			if (p.m_20096_() || p.m_20069_() || p.m_6147_()) {
				p.getPersistentData().m_128473_("WGDoubleJump");
				p.getPersistentData().m_128405_("WGAirborneTicks", 0);
			} else {
				// The counter is capped at 10, which is enough for doubleJump's test of at least
				// 2.
				p.getPersistentData().m_128405_("WGAirborneTicks", Math.min(10, p.getPersistentData().m_128451_("WGAirborneTicks") + 1));
			}
		}
	}

	/**
	 * All of these checks must pass, including at least two counted airborne ticks and an unset
	 * flag. Setting the flag then blocks a second extra jump until tick clears it.
	 */
	public static void doubleJump(ServerPlayer p) {
		if (p.m_6084_() && !p.m_5833_() && p.getPersistentData().m_128451_("WGAirborneTicks") >= 2 && !p.m_20096_()
				&& !p.m_20069_() && !p.m_6147_() && !p.m_150110_().f_35935_ && !p.m_20159_()
				&& !p.getPersistentData().m_128471_("WGDoubleJump") && wearing(p, "shoulders_doublejump")) {
			p.getPersistentData().m_128379_("WGDoubleJump", true);
			var jump = 0.42d;
			var effect = p.m_21124_(MobEffects.f_19603_);
			// Each level of the f_19603_ effect adds 0.1, so amplifier 1 adds (1 + 1) * 0.1 and
			// the jump is 0.62; the horizontal velocity is kept.
			if (effect != null) jump += (effect.m_19564_() + 1) * 0.1d;
			var v = p.m_20184_();
			p.m_20334_(v.f_82479_, jump, v.f_82481_);
			p.f_19789_ = 0;
			p.f_19864_ = true;
			// Fires the Forge living-jump hook so jump listeners also see the extra jump.
			ForgeHooks.onLivingJump(p);
		}
	}

	/**
	 * A single-stack rare curio whose slot, attributes, luck and climbing behaviour are all picked
	 * by kind.
	 */
	public static class Gear extends Item implements ICurioItem {
		public final String kind;

		public Gear(String kind) {
			super(new Properties().m_41487_(1).m_41497_(Rarity.RARE));
			this.kind = kind;
		}

		@Override
		public String m_5524_() {
			return "item.WG_Baubles." + TYPES.get(kind);
		}

		@Override
		public boolean canEquip(SlotContext c, ItemStack s) {
			// Can be equipped only in the slot whose identifier equals slot(kind).
			return c.identifier().equals(slot(kind));
		}

		@Override
		public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext c, UUID uuid, ItemStack stack) {
			// Knockback shoulders add 0.6 to f_22278_ and strength vambraces add 2.0 to f_22281_,
			// both using the uuid Curios passes in; other kinds return an empty map.
			var m = HashMultimap.<Attribute, AttributeModifier>create();
			if (kind.equals("shoulders_knockback")) {
				m.put(Attributes.f_22278_, new AttributeModifier(uuid, "WGKnockbackResistance", 0.6d,
						AttributeModifier.Operation.ADDITION));
			}
			if (kind.equals("vambrace_strength")) {
				m.put(Attributes.f_22281_, new AttributeModifier(uuid, "WGStrengthBonus", 2.0d,
						AttributeModifier.Operation.ADDITION));
			}
			return m;
		}

		@Override
		public int getFortuneLevel(SlotContext c, LootContext loot, ItemStack s) {
			// Fortune and looting both go through luck, so the counted luck ring adds 2 to each.
			return luck(c, s);
		}

		@Override
		public int getLootingLevel(SlotContext c, DamageSource source, LivingEntity target, int base, ItemStack s) {
			return luck(c, s);
		}

		// Only the first equipped luck ring grants the bonus
		private int luck(SlotContext c, ItemStack s) {
			// Returns 0 when the config switch is off or this is not a luck ring. Otherwise it
			// finds the first luck ring in Curios search order and returns 2 only if that ring's
			// slot identifier and index match this call's, so a second ring gets 0.
			if (!WGConfig.LUCK_MODIFIERS.get() || !kind.equals("ring_luck")) return 0;
			return CuriosApi.getCuriosInventory(c.entity()).map(handler -> handler.findCurios(x -> {
				var item = x.m_41720_();
				return item instanceof Gear gear && gear.kind.equals("ring_luck");
			}).stream().findFirst().map(first -> {
				return first.slotContext().identifier().equals(c.identifier()) && first.slotContext().index() == c.index() ? 2 : 0;
			}).orElse(0)).orElse(0);
		}

		@Override
		public void curioTick(SlotContext c, ItemStack s) {
			var living = c.entity();
			// Haste vambraces on a climbable move the wearer up 0.25 per tick while f_19862_ is
			// set, and otherwise down 0.1875 unless m_6144_ holds.
			if (kind.equals("vambrace_haste") && living.m_6147_()) {
				if (living.f_19862_) {
					living.m_6478_(MoverType.SELF, new Vec3(0, 0.25d, 0));
				} else if (!living.m_6144_()) {
					living.m_6478_(MoverType.SELF, new Vec3(0, -0.1875d, 0));
				}
			}
		}

		@Override
		public void m_7373_(ItemStack s, Level l, List<Component> lines, TooltipFlag f) {
			// Adds the translated title line only when the stack's tag holds a title string, as
			// set by the cultist drops.
			if (s.m_41782_() && s.m_41783_().m_128441_("title")) {
				lines.add(Component.m_237115_(s.m_41783_().m_128461_("title")));
			}
		}
	}
}
