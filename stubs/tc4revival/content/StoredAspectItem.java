// Stand-in for the Thaumcraft revival's StoredAspectItem: items carrying aspects in their NBT.
package tc4revival.content;

import net.minecraft.world.item.ItemStack;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;

public interface StoredAspectItem {
	default AspectAmounts storedAspects(ItemStack stack) { return stack.m_41782_() ? AspectNbt.read(stack.m_41783_()) : new AspectAmounts(); }
	default void setStoredAspects(ItemStack stack, AspectAmounts aspects) { AspectNbt.write(stack.m_41784_(), aspects); }
}
