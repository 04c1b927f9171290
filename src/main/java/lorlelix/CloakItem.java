/*
 * Cloak and kama items worn as Curios that keep their state in the stack's NBT. That state is a
 * 27-slot inventory for the storage kind, a spectral on/off flag, a raven noGlide flag and a
 * one-shot wolfPotion tier. contents and store read and write the inventory through
 * ContainerHelper. equipped finds worn cloaks through the Curios inventory, and spectral reads its
 * flag through equipped. activate, called with a worn slot, opens the storage menu or toggles a
 * flag, while curioTick applies the wolf effects and the raven's slowed fall on each tick.
 */
package lorlelix;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/** Cloaks and kamas, worn in the Curios cloak and belt slots: storage, spectral, wolf, raven, standard and plain. */
public class CloakItem extends Item implements ICurioItem, DyeableLeatherItem {
	/**
	 * Size of the storage inventory; contents always returns a list of exactly this length.
	 */
	public static final int SLOTS = 27;
	public final String kind;
	public final boolean kama;

	public CloakItem(String kind, boolean kama) {
		// Stacks of one; only the plain kind is common rarity, every other kind is rare.
		super(new Properties().m_41487_(1).m_41497_(kind.equals("plain") ? Rarity.COMMON : Rarity.RARE));
		this.kind = kind;
		this.kama = kama;
	}

	@Override
	public String m_5524_() {
		// The translation key is built from the kind, so the cloak and the kama of one kind get
		// separate names.
		return (kama ? "item.WG_Kama." : "item.WG_Cloak.") + kind;
	}

	public static NonNullList<ItemStack> contents(ItemStack stack) {
		NonNullList<ItemStack> out = NonNullList.m_122780_(SLOTS, ItemStack.f_41583_);
		// Without a tag the list stays all empty; with one, ContainerHelper fills the slots listed
		// in the tag's Items entry.
		if (stack.m_41782_()) ContainerHelper.m_18980_(stack.m_41783_(), out);
		return out;
	}

	public static void store(ItemStack stack, NonNullList<ItemStack> contents) {
		// Writes the list into the stack's tag, creating the tag if needed, so changes to a list
		// from contents persist only once it is passed here.
		ContainerHelper.m_18973_(stack.m_41784_(), contents);
	}

	/** The cloaks and kamas the entity wears. */
	public static Iterable<SlotResult> equipped(LivingEntity entity) {
		// Without a Curios inventory the result is an empty list rather than null, so callers can
		// always iterate it.
		return CuriosApi.getCuriosInventory(entity).map(handler -> handler.findCurios(stack -> stack.m_41720_() instanceof CloakItem)).orElse(List.of());
	}

	/** Whether the entity wears a spectral cloak or kama that is switched on. */
	public static boolean spectral(LivingEntity entity) {
		for (SlotResult slot : equipped(entity))
			if (((CloakItem) slot.stack().m_41720_()).kind.equals("spectral") && slot.stack().m_41782_() && slot.stack().m_41783_().m_128471_("spectral")) return true;
		return false;
	}

	/** The activation key: the storage cloak opens its inventory, the spectral cloak and the raven's glide switch on and off. */
	public void activate(ServerPlayer player, SlotResult slot) {
		ItemStack stack = slot.stack();
		String id = slot.slotContext().identifier();
		int index = slot.slotContext().index();
		switch (kind) {
			// The slot identifier and index go both to the server menu and into the open packet,
			// so the client builds its CloakMenu against the same curio slot; the stack's hover
			// name titles the screen.
			case "storage" -> NetworkHooks.openScreen(player, new SimpleMenuProvider((window, inventory, unused) -> new CloakMenu(window, inventory, id, index), stack.m_41786_()),
				(FriendlyByteBuf buffer) -> {
					buffer.m_130070_(id);
					buffer.m_130130_(index);
				});
			// Flips the flag; a missing flag reads as false, so the first press turns the spectral
			// cloak on.
			case "spectral" -> stack.m_41784_().m_128379_("spectral", !stack.m_41784_().m_128471_("spectral"));
			// noGlide is inverted: when absent, gliding is on, and the first press turns it off.
			case "raven" -> stack.m_41784_().m_128379_("noGlide", !stack.m_41784_().m_128471_("noGlide"));
			default -> {}
		}
	}

	@Override
	public void curioTick(SlotContext context, ItemStack stack) {
		LivingEntity living = context.entity();
		CompoundTag tag = stack.m_41783_();
		// The wolf potion is applied once: both effects last 60 ticks at the stored tier as
		// amplifier, then the key is removed so later ticks skip this branch.
		if (kind.equals("wolf") && tag != null && tag.m_128441_("wolfPotion")) {
			int tier = tag.m_128451_("wolfPotion");
			living.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, tier));
			living.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, tier));
			tag.m_128473_("wolfPotion");
		}
		// Glide only while gliding is not switched off, the wearer is not on the ground and moving
		// downward, is not sneaking, and is not a flying player.
		if (kind.equals("raven") && (tag == null || !tag.m_128471_("noGlide")) && !living.m_20096_() && living.m_20184_().f_82480_ < 0
			&& !living.m_20164_() && !(living instanceof Player player && player.m_150110_().f_35935_)) {
			Vec3 motion = living.m_20184_();
			// Each tick halves the vertical speed, so a speed of -0.8 becomes -0.4, and resetting
			// the fall distance to zero means landing deals no fall damage.
			living.m_20334_(motion.f_82479_, motion.f_82480_ * 0.5D, motion.f_82481_);
			living.f_19789_ = 0F;
		}
	}

	@Override
	public boolean m_142095_() {
		// Returns false only for the storage kind, so only that kind is refused wherever a
		// container item checks this.
		return !kind.equals("storage");
	}
}
