// Stand-in for Minecraft's LivingEntity: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final ItemStack[] equipment = new ItemStack[6];
	private float health;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useTicks;
	public float f_20902_;
	public float f_20883_;

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		java.util.Arrays.fill(equipment, ItemStack.f_41583_);
		health = m_21233_();
	}

	public AttributeInstance m_21051_(Attribute attribute) { return attribute == null ? null : attributes.computeIfAbsent(attribute, AttributeInstance::new); }
	public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }

	public float m_21223_() { return health; }
	public void m_21153_(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }
	public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
	public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
	@Override public boolean isAlive() { return super.isAlive() && health > 0; }
	public MobType m_6336_() { return MobType.f_21640_; }
	public boolean m_6097_() { return true; }
	public boolean m_6147_() { return false; }
	public void m_147240_(double strength, double x, double z) {
		strength *= 1 - m_21133_(Attributes.f_22278_);
		if (strength <= 0) return;
		Vec3 old = m_20184_(), push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
		m_20334_(old.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, old.f_82480_ / 2 + strength) : old.f_82480_, old.f_82481_ / 2 - push.f_82481_);
	}

	public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
	public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
	// vanilla keeps the invisible flag in step with the invisibility effect
	@Override public boolean m_20145_() { return super.m_20145_() || m_21023_(MobEffects.f_19609_); }
	public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
	public boolean m_147207_(MobEffectInstance effect, Entity source) {
		MobEffectInstance old = effects.get(effect.m_19544_());
		if (old != null && (old.m_19564_() > effect.m_19564_() || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())) return false;
		effects.put(effect.m_19544_(), effect);
		return true;
	}
	public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
	public boolean m_21219_() { boolean had = !effects.isEmpty(); effects.clear(); return had; }

	public ItemStack m_6844_(EquipmentSlot slot) { return equipment[slot.ordinal()]; }
	public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack; }
	public Iterable<ItemStack> m_6168_() { return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD)); }
	public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
	public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
	public ItemStack m_21120_(InteractionHand hand) { return getItemInHand(hand); }
	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }
	public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
	public void m_21166_(EquipmentSlot slot) { }

	public void m_6672_(InteractionHand hand) { ItemStack stack = m_21120_(hand); if (!stack.m_41619_() && !m_6117_()) { useItem = stack; useTicks = 0; } }
	public boolean m_6117_() { return !useItem.m_41619_(); }
	public ItemStack m_21211_() { return useItem; }
	public int m_21252_() { return m_6117_() ? useTicks : 0; }
	public void m_5810_() { useItem = ItemStack.f_41583_; useTicks = 0; }
	/**
	 * Blocking here covers damage from any direction, unlike Minecraft, which only blocks sources
	 * in front of the entity.
	 */
	public boolean m_21275_(DamageSource source) { return m_6117_() && useItem.m_41780_() == UseAnim.BLOCK && useTicks >= 5; }

	@Override public void m_8119_() {
		super.m_8119_();
		// Use here only counts ticks upward and never completes on its own, unlike Minecraft,
		// which counts down from the item's use duration and finishes the use at zero.
		if (m_6117_()) { if (m_21205_() == useItem || m_21206_() == useItem) useTicks++; else m_5810_(); }
	}

	/**
	 * Only client side, death, shield, the Forge hurt event and resistance are checked here,
	 * unlike Minecraft, which also applies a hurt cooldown, armor, protection enchantments and
	 * absorption.
	 */
	@Override public boolean m_6469_(DamageSource source, float amount) {
		if (level.f_46443_ || !m_6084_() || amount <= 0 || m_21275_(source)) return false;
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event)) return false;
		amount = event.getAmount();
		MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
		if (resistance != null) amount *= Math.max(0, 1 - 0.2f * (resistance.m_19564_() + 1));
		if (amount <= 0) return false;
		m_21153_(health - amount);
		return true;
	}
}
