// Stand-in for Minecraft's RecipeType: only the members this mod calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<CraftingRecipe> f_44107_ = vanilla("crafting");
	RecipeType<SmeltingRecipe> f_44108_ = vanilla("smelting");

	private static <T extends Recipe<?>> RecipeType<T> vanilla(String id) {
		return new RecipeType<>() { public String toString() { return "minecraft:" + id; } };
	}
}
