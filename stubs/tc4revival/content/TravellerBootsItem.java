// Stand-in for the Thaumcraft revival's TravellerBootsItem: repair decided by BootsBehaviorProviders.
package tc4revival.content;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import thaumcraft.api.equipment.BootsBehaviorProviders;

public class TravellerBootsItem extends ArmorItem {
	public TravellerBootsItem(ArmorMaterial material, Properties properties) { super(material, ArmorItem.Type.BOOTS, properties); }

	public boolean m_6832_(ItemStack stack, ItemStack material) {
		return BootsBehaviorProviders.repair(stack, material).map(d -> d == BootsBehaviorProviders.RepairDecision.ACCEPT).orElseGet(() -> super.m_6832_(stack, material));
	}
}
