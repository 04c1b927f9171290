// Stand-in for the Thaumcraft revival's VoidRobeArmorItem: only the members this mod calls.
package tc4revival.content;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class VoidRobeArmorItem extends ArmorItem {
	public VoidRobeArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties) { super(material, type, properties); }
}
