// Stand-in for Minecraft's Player: only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
	private final GameProfile profile;
	public final InventoryMenu f_36095_;
	public AbstractContainerMenu f_36096_;

	public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
		super(EntityType.f_20532_, level);
		this.profile = profile;
		this.uuid = profile.getId();
		m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		m_146922_(yRot);
		m_21051_(Attributes.f_22281_).m_22100_(1);
		m_21051_(Attributes.f_22279_).m_22100_(0.1);
		f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
		f_36096_ = f_36095_;
	}

	public Inventory m_150109_() { return getInventory(); }
	public Inventory getInventory() { return inventory; }
	public Abilities m_150110_() { return abilities; }
	public FoodData m_36324_() { return foodData; }
	public PlayerEnderChestContainer m_36327_() { return enderChest; }
	public GameProfile m_36316_() { return profile; }
	@Override public Component m_7755_() { return Component.m_237113_(profile.getName()); }
	public boolean m_7500_() { return isCreative(); }
	public boolean isCreative() { return abilities.f_35937_; }
	public double getBlockReach() { return m_7500_() ? 5 : 4.5; }
	public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return mayUseItemAt(pos, face, stack); }
	/**
	 * Only the build ability decides here and the stack is ignored, unlike Minecraft, which also
	 * allows an item whose adventure-mode tag names the block.
	 */
	public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return abilities.f_35938_; }
	/**
	 * The amount is ignored here, so food never drains, unlike Minecraft, which adds it to the
	 * food exhaustion.
	 */
	public void m_36399_(float exhaustion) { }
	public void m_213846_(Component message) { }
	public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }

	public ItemEntity m_36176_(ItemStack stack, boolean traceItem) { return drop(stack, traceItem); }
	/**
	 * The dropped item gets no throw motion or pickup delay here, unlike Minecraft.
	 */
	public ItemEntity drop(ItemStack stack, boolean traceItem) {
		if (stack.m_41619_()) return null;
		ItemEntity item = new ItemEntity(level, m_20185_(), m_146892_().f_82480_ - 0.3, m_20189_(), stack);
		level.m_7967_(item);
		return item;
	}

	@Override public ItemStack m_6844_(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : slot == EquipmentSlot.OFFHAND ? inventory.f_35976_.get(0) : inventory.f_35975_.get(slot.ordinal() - 2);
	}
	@Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
		else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
		else inventory.f_35975_.set(slot.ordinal() - 2, stack);
	}
	@Override public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }

	/**
	 * Invulnerable players here refuse every source, unlike Minecraft, where sources that bypass
	 * invulnerability, such as the void, still hurt them.
	 */
	@Override public boolean m_6469_(DamageSource source, float amount) { return !abilities.f_35934_ && super.m_6469_(source, amount); }

	@Override public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		inventory.m_36068_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
