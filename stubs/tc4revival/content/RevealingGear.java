// Stand-in for the Thaumcraft revival's RevealingGear: goggles-like gear revealing nodes and aspects.
package tc4revival.content;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface RevealingGear {
	default boolean showNodes(ItemStack stack, LivingEntity wearer) { return true; }
	default boolean showIngamePopups(ItemStack stack, LivingEntity wearer) { return true; }

	static boolean visible(LivingEntity entity, boolean popups) {
		if (entity == null) return false;
		ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
		return head.m_41720_() instanceof RevealingGear gear && (popups ? gear.showIngamePopups(head, entity) : gear.showNodes(head, entity));
	}
}
