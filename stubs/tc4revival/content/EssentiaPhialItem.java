// Stand-in for the Thaumcraft revival's EssentiaPhialItem: a phial holding 8 of one aspect.
package tc4revival.content;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;

public class EssentiaPhialItem extends Item implements StoredAspectItem {
	public EssentiaPhialItem(Properties properties) { super(properties); }

	public static ItemStack filled(Aspect aspect) {
		ItemStack stack = new ItemStack(TCItems.PHIAL.get());
		((EssentiaPhialItem) stack.m_41720_()).setStoredAspects(stack, new AspectAmounts().add(aspect, 8));
		return stack;
	}
}
