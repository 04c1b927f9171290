// Stand-in for the Thaumcraft revival's ItemAspectResolver: one generation of item -> aspects data.
package tc4revival.aspect.item;

import java.util.Map;
import java.util.Optional;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import tc4revival.aspect.AspectAmounts;

public record ItemAspectResolver(Map<Item, AspectAmounts> direct) {
	public Optional<AspectAmounts> resolve(ItemStack stack) { return Optional.ofNullable(direct.get(stack.m_41720_())).map(AspectAmounts::copy); }
}
