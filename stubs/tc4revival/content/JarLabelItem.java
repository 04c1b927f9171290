// Stand-in for the Thaumcraft revival's JarLabelItem: an item storing aspects in its NBT.
package tc4revival.content;

import net.minecraft.world.item.Item;

public class JarLabelItem extends Item implements StoredAspectItem {
	public JarLabelItem(Properties properties) { super(properties); }
}
