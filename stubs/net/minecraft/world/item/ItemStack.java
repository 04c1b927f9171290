// Stand-in for Minecraft's ItemStack: only the members this mod calls.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
	public static final ItemStack EMPTY = f_41583_;
	private final Item item;
	private int count;
	private CompoundTag tag;
	private ICapabilityProvider capabilities;
	private boolean capabilitiesMade;

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

	public Item m_41720_() { return getItem(); }
	public Item getItem() { return m_41619_() ? Items.f_41852_ : item; }
	public boolean m_41619_() { return isEmpty(); }
	public boolean isEmpty() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
	public int m_41613_() { return getCount(); }
	public int getCount() { return m_41619_() ? 0 : count; }
	public void m_41764_(int count) { this.count = count; }
	public void m_41769_(int amount) { m_41764_(count + amount); }
	public void m_41774_(int amount) { shrink(amount); }
	public void shrink(int amount) { m_41764_(count - amount); }
	public int m_41741_() { return m_41720_().maxStackSize; }
	public boolean m_150930_(Item other) { return m_41720_() == other; }
	public boolean m_204117_(TagKey<Item> key) { return is(key); }
	public boolean is(TagKey<Item> key) { return ForgeRegistries.ITEMS.tags().getTag(key).stream().anyMatch(i -> i == m_41720_()); }
	public Stream<TagKey<Item>> m_204131_() { return ForgeRegistries.ITEMS.tags().getTagNames().filter(this::m_204117_); }

	public ItemStack m_41777_() { return copy(); }

	public ItemStack copy() {
		if (m_41619_()) return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		if (tag != null) copy.tag = tag.m_6426_();
		return copy;
	}

	public ItemStack m_255036_(int count) { return copyWithCount(count); }
	public ItemStack copyWithCount(int count) { ItemStack copy = m_41777_(); if (!copy.m_41619_()) copy.m_41764_(count); return copy; }
	public ItemStack m_41620_(int amount) { int taken = Math.min(amount, m_41613_()); ItemStack part = m_255036_(taken); m_41774_(taken); return part; }

	public boolean m_41782_() { return tag != null; }
	public CompoundTag m_41783_() { return tag; }
	public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
	public void m_41751_(CompoundTag tag) { this.tag = tag; }

	public CompoundTag m_41739_(CompoundTag out) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
		out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
		out.m_128344_("Count", (byte) m_41613_());
		if (tag != null) out.m_128365_("tag", tag.m_6426_());
		return out;
	}

	public static ItemStack m_41712_(CompoundTag in) {
		ResourceLocation id = ResourceLocation.m_135820_(in.m_128461_("id"));
		Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
		if (item == null) return f_41583_;
		ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
		if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag").m_6426_();
		return stack;
	}

	/**
	 * The Unbreakable tag is ignored here; in Minecraft it makes a stack undamageable.
	 */
	public boolean m_41763_() { return !m_41619_() && item.maxDamage > 0; }
	public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
	public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
	public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
	public int m_41776_() { return m_41720_().maxDamage; }

	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (!m_41763_() || entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_150110_().f_35937_) return;
		// The full amount is added; Minecraft's ItemStack first lets Unbreaking cancel damage
		// points.
		m_41721_(m_41773_() + amount);
		if (m_41773_() < m_41776_()) return;
		onBroken.accept(entity);
		m_41774_(1);
		m_41721_(0);
	}

	public String m_41778_() { return m_41720_().m_5524_(); }
	public UseAnim m_41780_() { return m_41720_().m_6164_(this); }
	public boolean m_41790_() { return tag != null && tag.m_128469_("display").m_128425_("Name", 8); }

	public Component m_41786_() {
		if (!m_41790_()) return m_41720_().m_7626_(this);
		Component name = Component.Serializer.m_130701_(tag.m_128469_("display").m_128461_("Name"));
		return name != null ? name : m_41720_().m_7626_(this);
	}

	public void m_41714_(Component name) {
		CompoundTag display = m_41784_().m_128469_("display");
		display.m_128359_("Name", Component.Serializer.m_130703_(name));
		tag.m_128365_("display", display);
	}

	public void m_41663_(Enchantment enchantment, int level) {
		ListTag list = m_41784_().m_128437_("Enchantments", 10);
		CompoundTag entry = new CompoundTag();
		entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
		// Stored as an int; Minecraft writes lvl as a short.
		entry.m_128405_("lvl", level);
		list.add(entry);
		tag.m_128365_("Enchantments", list);
	}

	public <T> LazyOptional<T> getCapability(Capability<T> capability) { return getCapability(capability, null); }

	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		// The provider is built lazily on first query with no saved data; Forge's ItemStack builds
		// it when the stack is made, from stored capability data.
		if (!capabilitiesMade) { capabilitiesMade = true; capabilities = m_41619_() ? null : item.initCapabilities(this, null); }
		return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability, side);
	}

	public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }
	public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41619_() && b.m_41619_() || a.m_41613_() == b.m_41613_() && m_150942_(a, b); }
	public String toString() { return m_41613_() + " " + m_41720_(); }
}
