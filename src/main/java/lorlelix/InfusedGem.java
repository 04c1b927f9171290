/*
 * Infused gems keep a primal aspect name and a cut in their tag, and they store spent charge as
 * item damage out of CHARGE, so an undamaged gem is full. Using the item goes through cast. Cast
 * checks the charge, may shatter the gem on brittleness, and applies effect. It then either
 * consumes a loose point gem or adds the cost to the damage of an oval or socketed gem. While a
 * player carries it on the server, a damaged oval gem refills from the vis net near a relay.
 * Recharges and effects send gem effect packets tinted with the aspect's colour.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import tc4revival.aspect.Aspect;
import tc4revival.config.TCConfig;
import tc4revival.content.VisRelayBlockEntity;

import thaumcraft.api.visnet.VisNetHandler;

/** An infused gem: a point (used up) or oval (recharged) cut gem whose primal aspect gives an effect when used. */
public class InfusedGem extends Item {
	/**
	 * Maximum damage; each point of damage is one unit of spent charge.
	 */
	public static final int CHARGE = 32;
	/**
	 * Block tag forge:ores, matched by the terra effect's ore search.
	 */
	static final TagKey<Block> ORES = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "ores"));

	public InfusedGem() {
		super(new Properties().m_41503_(CHARGE));
	}

	public static ItemStack create(String aspect, int cut) {
		ItemStack stack = new ItemStack(Content.INFUSED_GEM.get());
		stack.m_41784_().m_128359_("aspect", aspect);
		stack.m_41784_().m_128405_("cut", cut);
		return stack;
	}

	public static String aspect(ItemStack stack) {
		return stack.m_41782_() ? stack.m_41783_().m_128461_("aspect") : "";
	}

	/** 0 for a point cut, 1 for an oval cut. */
	public static int cut(ItemStack stack) {
		return stack.m_41782_() ? stack.m_41783_().m_128451_("cut") : 0;
	}

	public static int color(ItemStack stack) {
		Aspect aspect = Aspect.getAspect(aspect(stack));
		// An aspect name the catalog does not know falls back to white.
		return aspect == null ? 0xFFFFFF : aspect.color();
	}

	@Override
	public String m_5524_() {
		return "item.WG_InfusedGem";
	}

	@Override
	public boolean m_142522_(ItemStack stack) {
		// True only once damage reaches the maximum, that is when the whole charge of 32 is spent.
		return stack.m_41773_() >= stack.m_41776_();
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		return cast(level, player, stack, false) ? InteractionResultHolder.m_19090_(stack) : InteractionResultHolder.m_19100_(stack);
	}

	/** Every ten ticks a spent oval gem a player carries draws vis of its primal through a vis relay within eight blocks. */
	@Override
	public void m_6883_(ItemStack gem, Level level, Entity entity, int slot, boolean selected) {
		// Runs only on the server, only for oval gems that have spent some charge, once per ten of
		// the holder's ticks, and only for server players.
		if (level.f_46443_ || cut(gem) == 0 || !gem.m_41768_() || entity.f_19797_ % 10 != 0 || !(entity instanceof ServerPlayer player)) return;
		// Scans the 17x17x17 cube around the player; the first relay found ends the scan whether
		// or not any vis comes back.
		for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-8, -8, -8), player.m_20183_().m_7918_(8, 8, 8)))
			if (level.m_7702_(pos) instanceof VisRelayBlockEntity) {
				// Asks for as much vis as the gem has spent, drained at the player's position: a
				// gem with damage 12 asks for 12 and is repaired by whatever is returned.
				int drawn = VisNetHandler.drainVis(level, player.m_20183_(), thaumcraft.api.aspects.Aspect.getAspect(aspect(gem)), gem.m_41773_());
				if (drawn <= 0) return;
				gem.m_41721_(gem.m_41773_() - drawn);
				WGNetwork.gemEffect(player, 2, pos.m_7949_(), color(gem));
				return;
			}
	}

	/**
	 * Uses the gem's charge for its effect. A loose point gem is used up and leaves gemstone dust; a socketed one
	 * spends its whole charge instead. Brittleness may shatter the gem before anything happens.
	 */
	public static boolean cast(Level level, Player player, ItemStack gem, boolean socketed) {
		String aspect = aspect(gem);
		boolean point = cut(gem) == 0;
		// A point gem always costs the full 32; an oval gem's cost comes from the aspect's rule
		// and the mirror setting.
		int cost = point ? CHARGE : GemRules.charge(aspect, TCConfig.SERVER.allowMirrors.get());
		// Socketed and oval gems must fit the cost into their remaining charge. An oval gem at
		// damage 20 with cost 16 would reach 36, which is above 32, so it is refused. A socketed
		// point gem therefore needs damage 0. A loose point gem skips this check because it is
		// consumed.
		if (!GemRules.PRIMALS.contains(aspect) || (socketed || !point) && gem.m_41773_() + cost > CHARGE) return false;
		// The client reports success at once and leaves the roll, the effect and the charge to the
		// server.
		if (level.f_46443_) return true;
		int brittle = EnchantmentHelper.m_44843_(WGMagic.ENCHANTS.get("gemstone_brittle").get(), gem);
		// Each level of brittleness adds one chance in three: level 1 shatters a third of the
		// time, and level 3 or more always shatters. A shattered gem is shrunk by one and gives no
		// effect.
		if (brittle > 0 && level.f_46441_.m_188503_(3) < brittle) {
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1F, 1F);
			gem.m_41774_(1);
			return true;
		}
		effect(level, player, aspect, EnchantmentHelper.m_44843_(WGMagic.ENCHANTS.get("gemstone_potency").get(), gem));
		if (point && !socketed) {
			gem.m_41774_(1);
			ItemStack dust = new ItemStack(Content.MATERIALS.get("gemstone_dust").get());
			// Dust that does not fit in the inventory is dropped near the player.
			if (!player.m_150109_().m_36054_(dust)) player.m_36176_(dust, false);
		} else gem.m_41721_(gem.m_41773_() + cost);
		return true;
	}

	static void effect(Level level, Player player, String aspect, int potency) {
		// Potency lengthens the effect: potency 0 gives 600 ticks, potency 2 gives 1800.
		int duration = 600 * (1 + potency);
		Aspect primal = Aspect.getAspect(aspect);
		MobEffect effect = switch (aspect) {
			case "aer" -> MobEffects.f_19603_;
			case "ignis" -> MobEffects.f_19607_;
			case "aqua" -> MobEffects.f_19608_;
			case "ordo" -> MobEffects.f_19606_;
			case "perditio" -> MobEffects.f_19598_;
			default -> null;
		};
		// Aer always uses amplifier 4; the other potion effects use the potency as amplifier.
		if (effect != null) player.m_7292_(new MobEffectInstance(effect, duration, aspect.equals("aer") ? 4 : potency));
		if (!(player instanceof ServerPlayer server)) return;
		if (aspect.equals("ignis")) {
			// The block above the player's own block; the light is placed only if that space is
			// empty.
			BlockPos light = player.m_20183_().m_7494_();
			if (level.m_46859_(light)) {
				level.m_46597_(light, Content.LIGHT.get().m_49966_());
				WGNetwork.gemEffect(server, 1, light, primal.color());
			}
		}
		if (aspect.equals("terra")) {
			// The ore search widens with potency: potency 1 gives range 12, a cube 25 blocks
			// across.
			int range = 8 + 4 * potency;
			for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-range, -range, -range), player.m_20183_().m_7918_(range, range, range)))
				if (level.m_8055_(pos).m_204336_(ORES)) WGNetwork.gemEffect(server, 0, pos.m_7949_(), primal.color());
		}
	}
}
