// Stand-in for Minecraft's Recipe: only the members this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
	default boolean m_5818_(C container, Level level) { return matches(container, level); }
	/**
	 * These default to matching nothing and assembling an empty stack; in Minecraft's Recipe,
	 * matches and assemble are abstract.
	 */
	default boolean matches(C container, Level level) { return false; }
	default ItemStack m_5874_(C container, RegistryAccess access) { return assemble(container, access); }
	default ItemStack assemble(C container, RegistryAccess access) { return ItemStack.f_41583_; }
	boolean m_8004_(int width, int height);
	ItemStack m_8043_(RegistryAccess access);
	ResourceLocation m_6423_();
	RecipeSerializer<?> m_7707_();
	RecipeType<?> m_6671_();
	default boolean m_5598_() { return false; }
	default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }

	default NonNullList<ItemStack> m_7457_(C container) {
		NonNullList<ItemStack> left = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
		for (int i = 0; i < left.size(); i++) {
			ItemStack stack = container.m_8020_(i);
			if (stack.m_41720_().hasCraftingRemainingItem(stack)) left.set(i, stack.m_41720_().getCraftingRemainingItem(stack));
		}
		return left;
	}
}
