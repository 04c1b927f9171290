// Stand-in for the Thaumcraft revival's WispEssenceItem: an item storing aspects in its NBT.
package tc4revival.content;

import net.minecraft.world.item.Item;

public class WispEssenceItem extends Item implements StoredAspectItem {
	public WispEssenceItem(Properties properties) { super(properties); }
}
