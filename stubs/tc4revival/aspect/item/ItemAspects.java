// Stand-in for the Thaumcraft revival's ItemAspects: only the members this mod calls.
package tc4revival.aspect.item;

import java.util.Map;
import java.util.Optional;
import net.minecraft.world.item.ItemStack;
import tc4revival.aspect.AspectAmounts;

public final class ItemAspects {
	private static ItemAspectResolver direct = new ItemAspectResolver(Map.of());

	public static ItemAspectResolver directResolver() { return direct; }
	public static Optional<AspectAmounts> direct(ItemStack stack) { return stack.m_41619_() ? Optional.empty() : direct.resolve(stack); }
}
