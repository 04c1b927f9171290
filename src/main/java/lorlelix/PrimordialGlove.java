/*
 * Item for a glove holding up to five socketed gems and a captured aura node, stored in the
 * stack's NBT under gems and storedNode. Using it on a node block captures the node through
 * contain and removes the block. Every ten ticks the inventory tick feeds the stored primal charge
 * into damaged gems, or hands it to an open PrimordialMenu for this same glove. Right-clicking
 * casts the gem at the selected index through InfusedGem.cast and then writes the gem list back.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.network.NetworkHooks;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.content.AuraNodeBlockEntity;

/** The primordial glove: five gem sockets, a captured aura node that recharges them, and the selected gem cast on use. */
public class PrimordialGlove extends Item {
	public static final int SOCKETS = 5;

	public PrimordialGlove() {
		super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public String m_5524_() {
		return "item.WG_PrimordialGlove";
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			private BlockEntityWithoutLevelRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// The renderer is created on the first request and reused afterwards.
				if (renderer == null) renderer = new PrimordialRenderer.ItemRenderer();
				return renderer;
			}
		});
	}

	public static List<ItemStack> gems(ItemStack glove) {
		List<ItemStack> gems = new ArrayList<>();
		// The list always has five entries, with an empty stack wherever no gem is stored.
		for (int i = 0; i < SOCKETS; i++) gems.add(ItemStack.f_41583_);
		if (glove.m_41782_())
			for (var tag : glove.m_41783_().m_128437_("gems", 10)) {
				CompoundTag gem = (CompoundTag) tag;
				int slot = gem.m_128445_("Slot");
				if (slot >= 0 && slot < SOCKETS) gems.set(slot, ItemStack.m_41712_(gem));
			}
		return gems;
	}

	public static void gems(ItemStack glove, List<ItemStack> gems) {
		ListTag list = new ListTag();
		// Empty stacks are not written and entries past the fifth are dropped; the whole gems tag
		// is replaced, so reading it back keeps each gem in its slot.
		for (int i = 0; i < SOCKETS && i < gems.size(); i++)
			if (!gems.get(i).m_41619_()) {
				CompoundTag gem = gems.get(i).m_41739_(new CompoundTag());
				gem.m_128344_("Slot", (byte) i);
				list.add(gem);
			}
		glove.m_41784_().m_128365_("gems", list);
	}

	public static void select(ItemStack glove, int slot) {
		// Out-of-range slots and items that are not gloves leave the selection unchanged.
		if (glove.m_41720_() instanceof PrimordialGlove && slot >= 0 && slot < SOCKETS) glove.m_41784_().m_128405_("selected", slot);
	}

	public static void open(ServerPlayer player, boolean offhand) {
		// Opens only when the chosen hand holds a glove; the hand flag also goes into the open
		// packet so the client menu reads the same hand.
		if (!(player.m_21120_(offhand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND).m_41720_() instanceof PrimordialGlove)) return;
		NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inventory, unused) -> new PrimordialMenu(id, inventory, offhand),
			Component.m_237115_("item.WG_PrimordialGlove")), buffer -> buffer.writeBoolean(offhand));
	}

	/** The aspects of the captured node, as primal charge. */
	public static AspectAmounts stored(ItemStack glove) {
		// Without a stored node this returns empty amounts, which makes the inventory tick return
		// early.
		return glove.m_41782_() && glove.m_41783_().m_128441_("storedNode") ? AspectNbt.read(glove.m_41783_().m_128469_("storedNode")) : new AspectAmounts();
	}

	/** Captures a node: per primal, the largest amount among the node's aspects that reduce to it, through its quality. */
	public static void contain(ItemStack glove, AuraNodeBlockEntity node) {
		AspectAmounts aspects = node.aspects();
		AspectAmounts charge = new AspectAmounts();
		for (String tag : GemRules.PRIMALS) {
			Aspect primal = TCAspects.catalog().require(tag);
			int largest = 0;
			for (Aspect aspect : aspects.aspects())
				if (ArcaneCalculator.primals(new AspectAmounts().add(aspect, 1)).contains(primal)) largest = Math.max(largest, aspects.amount(aspect));
			// A node without a modifier passes -1, and primals whose computed charge is zero or
			// less are left out of the charge.
			int amount = PrimordialRules.nodeCharge(largest, node.modifier() == null ? -1 : node.modifier().ordinal());
			if (amount > 0) charge.add(primal, amount);
		}
		CompoundTag stored = new CompoundTag();
		AspectNbt.write(stored, charge);
		// The type and modifier ordinals are stored beside the charge; the glove renderer picks
		// its core texture from type.
		stored.m_128405_("type", node.type().ordinal());
		stored.m_128405_("modifier", node.modifier() == null ? -1 : node.modifier().ordinal());
		glove.m_41784_().m_128365_("storedNode", stored);
	}

	@Override
	public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
		Level level = context.m_43725_();
		if (!(level.m_7702_(context.m_8083_()) instanceof AuraNodeBlockEntity node)) return InteractionResult.PASS;
		if (!level.f_46443_) {
			contain(stack, node);
			// On the server the node block is removed after capture; the result is success on the
			// client and consume on the server.
			level.m_7471_(context.m_8083_(), false);
		}
		return InteractionResult.m_19078_(level.f_46443_);
	}

	/** Every ten ticks the stored node repairs each socketed gem by the amount of its aspect, without being drained. */
	@Override
	public void m_6883_(ItemStack glove, Level level, Entity entity, int slot, boolean selected) {
		// Runs only on the server, once every ten ticks of the holding entity's age.
		if (level.f_46443_ || entity.f_19797_ % 10 != 0) return;
		AspectAmounts budget = stored(glove);
		if (budget.isEmpty()) return;
		// While the player has a menu open on this very glove stack, the menu's recharge takes the
		// budget, and this tick leaves the stack's gem list alone.
		if (entity instanceof Player player && player.f_36096_ instanceof PrimordialMenu menu && menu.glove == glove) {
			menu.recharge(budget);
			return;
		}
		List<ItemStack> gems = gems(glove);
		for (ItemStack gem : gems)
			if (gem.m_41768_()) gem.m_41721_(Math.max(0, gem.m_41773_() - TCAspects.catalog().find(InfusedGem.aspect(gem)).map(budget::amount).orElse(0)));
		gems(glove, gems);
	}

	/** Casts the selected gem. */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack glove = player.m_21120_(hand);
		List<ItemStack> gems = gems(glove);
		// The index comes from selected, or 0 when the glove has no tag; select keeps stored
		// values within the five sockets.
		ItemStack gem = gems.get(glove.m_41782_() ? glove.m_41783_().m_128451_("selected") : 0);
		// An empty socket or a failed cast passes; after a cast the list is saved so that changes
		// the cast made to the gem stack persist on the glove.
		if (gem.m_41619_() || !InfusedGem.cast(level, player, gem, true)) return InteractionResultHolder.m_19100_(glove);
		gems(glove, gems);
		return InteractionResultHolder.m_19090_(glove);
	}
}
