// Stand-in for Minecraft's CustomRecipe: only the members this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class CustomRecipe implements CraftingRecipe {
	private final ResourceLocation id;

	/**
	 * The category is dropped; Minecraft's CustomRecipe stores and reports it.
	 */
	public CustomRecipe(ResourceLocation id, CraftingBookCategory category) { this.id = id; }
	public ResourceLocation m_6423_() { return id; }
	public boolean m_5598_() { return true; }
	public ItemStack m_8043_(RegistryAccess access) { return ItemStack.f_41583_; }
}
