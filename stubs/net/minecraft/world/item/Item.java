// Stand-in for Minecraft's Item (with Forge's IForgeItem hooks): only the members this mod calls.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	final int maxStackSize;
	final int maxDamage;
	final Rarity rarity;
	private final FoodProperties food;
	private Object renderProperties;

	public Item(Properties properties) {
		maxStackSize = properties.maxStackSize;
		maxDamage = properties.maxDamage;
		rarity = properties.rarity;
		food = properties.food;
		if (FMLEnvironment.dist == Dist.CLIENT) initializeClient(extensions -> renderProperties = extensions);
	}

	public Item m_5456_() { return this; }
	public String m_5524_() { return getDescriptionId(); }
	public String getDescriptionId() { ResourceLocation id = ForgeRegistries.ITEMS.getKey(this); return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_(); }
	public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }
	public Component m_41466_() { return Component.m_237115_(m_5524_()); }
	public FoodProperties m_41473_() { return food; }
	public boolean m_142095_() { return true; }
	/**
	 * Always false here; Minecraft's Item glints for any enchanted stack.
	 */
	public boolean m_5812_(ItemStack stack) { return false; }
	public boolean m_142522_(ItemStack stack) { return stack.m_41768_(); }
	public boolean m_6832_(ItemStack stack, ItemStack ingredient) { return false; }
	public UseAnim m_6164_(ItemStack stack) { return food != null ? UseAnim.EAT : UseAnim.NONE; }
	/**
	 * Fast food is ignored: Minecraft's Item gives 16 ticks for fast food and 32 otherwise.
	 */
	public int m_8105_(ItemStack stack) { return food != null ? 32 : 0; }
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
	public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity user) { return false; }
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
	public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) { appendHoverText(stack, level, lines, flag); }
	public void appendHoverText(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {}
	public InteractionResult m_6225_(UseOnContext context) { return useOn(context); }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return use(level, player, hand); }

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		// Eating starts without checking whether the player can eat; Minecraft's Item fails when
		// hunger is full and the food is not always edible.
		if (food == null) return InteractionResultHolder.pass(player.m_21120_(hand));
		player.m_6672_(hand);
		return InteractionResultHolder.consume(player.m_21120_(hand));
	}

	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		if (food == null) return stack;
		// Only hunger and saturation are applied; Minecraft's eat also applies the food's effects
		// and plays eating sounds.
		if (entity instanceof Player player) player.m_36324_().m_38707_(food.m_38744_(), food.m_38745_());
		if (!(entity instanceof Player player && player.m_150110_().f_35937_)) stack.m_41774_(1);
		return stack;
	}

	protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
		Vec3 eye = player.m_146892_();
		return level.m_45547_(new ClipContext(eye, eye.m_82549_(player.m_20154_().m_82490_(player.getBlockReach())), ClipContext.Block.OUTLINE, fluid, player));
	}

	public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
	public Object getRenderPropertiesInternal() { return renderProperties; }
	public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
	public void onArmorTick(ItemStack stack, Level level, Player player) {}
	public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return enchantment.f_44672_.m_7454_(this); }
	public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) { return false; }
	public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }
	/**
	 * Always false in this stub; Minecraft's Item reports the remainder set through its
	 * properties, such as the bucket left by a water bucket.
	 */
	public boolean hasCraftingRemainingItem(ItemStack stack) { return false; }
	public ItemStack getCraftingRemainingItem(ItemStack stack) { return ItemStack.f_41583_; }

	public static class Properties {
		int maxStackSize = 64;
		int maxDamage;
		Rarity rarity = Rarity.COMMON;
		FoodProperties food;

		public Properties m_41487_(int size) { maxStackSize = size; return this; }
		public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
		Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
		public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
		public Properties m_41489_(FoodProperties food) { this.food = food; return this; }
	}
}
