// Stand-in for Curios' ICurioItem: only the members this mod calls.
package top.theillusivec4.curios.api.type.capability;

import java.util.UUID;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
	default void curioTick(SlotContext slotContext, ItemStack stack) {}
	default boolean canEquip(SlotContext slotContext, ItemStack stack) { return true; }
	default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) { return LinkedHashMultimap.create(); }
	default int getFortuneLevel(SlotContext slotContext, LootContext lootContext, ItemStack stack) { return 0; }
	default int getLootingLevel(SlotContext slotContext, DamageSource source, LivingEntity target, int baseLooting, ItemStack stack) { return 0; }
}
