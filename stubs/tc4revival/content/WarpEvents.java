// Stand-in for the Thaumcraft revival's WarpEvents: only the members this mod calls.
package tc4revival.content;

import net.minecraft.world.item.ItemStack;

public final class WarpEvents {
	public interface MaskProtection { boolean protectsFromWarp(ItemStack stack); }
}
