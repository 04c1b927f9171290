// Stand-in for the Thaumcraft revival's WandFocusItem: only the members this mod calls.
package tc4revival.content;

import net.minecraft.world.item.Item;

public class WandFocusItem extends Item {
	public WandFocusItem(Properties properties) { super(properties); }
}
