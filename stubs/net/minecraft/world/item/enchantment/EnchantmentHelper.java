// Stand-in for Minecraft's EnchantmentHelper: only the members this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

// The entity-wide bonuses come from vanilla enchantments this mod never applies, so they stay neutral.
public class EnchantmentHelper {
	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		if (stack.m_41619_() || !stack.m_41782_()) return 0;
		String id = String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment));
		ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			// Ids are compared as raw strings and the level is not clamped; vanilla parses both
			// ids and clamps to 0-255.
			if (entry.m_128461_("id").equals(id)) return entry.m_128451_("lvl");
		}
		return 0;
	}

	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
		Map<Enchantment, Integer> out = new LinkedHashMap<>();
		// Only Enchantments is read; vanilla reads StoredEnchantments on an enchanted book.
		ListTag list = stack.m_41782_() ? stack.m_41783_().m_128437_("Enchantments", 10) : new ListTag();
		for (int i = 0; i < list.size(); i++) {
			Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(list.m_128728_(i).m_128461_("id")));
			if (enchantment != null) out.put(enchantment, list.m_128728_(i).m_128451_("lvl"));
		}
		return out;
	}

	public static float m_44833_(ItemStack stack, MobType type) { return 0; }
	public static int m_44894_(LivingEntity entity) { return 0; }
	public static int m_44914_(LivingEntity entity) { return 0; }
	public static int m_44930_(LivingEntity entity) { return m_44843_(Enchantments.f_44982_, entity.m_21205_()); }
	public static boolean m_44934_(LivingEntity entity) { return false; }
	public static void m_44823_(LivingEntity target, Entity attacker) {}
	public static void m_44896_(LivingEntity attacker, Entity target) {}
}
