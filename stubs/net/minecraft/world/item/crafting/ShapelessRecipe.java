// Stand-in for Minecraft's ShapelessRecipe (minecraft:crafting_shapeless): each ingredient matched by one distinct stack.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
	private final ResourceLocation id;
	private final List<Ingredient> ingredients = new ArrayList<>();
	private final ItemStack result;

	public ShapelessRecipe(ResourceLocation id, JsonObject json) {
		this.id = id;
		json.getAsJsonArray("ingredients").forEach(e -> ingredients.add(Ingredient.m_43917_(e)));
		result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
	}

	public boolean m_5818_(CraftingContainer grid, Level level) {
		List<Ingredient> left = new ArrayList<>(ingredients);
		for (int i = 0; i < grid.m_6643_(); i++) {
			ItemStack stack = grid.m_8020_(i);
			// Each stack takes the first ingredient it fits, without backtracking, so overlapping
			// ingredients can fail where vanilla finds a full matching.
			if (!stack.m_41619_() && !left.removeIf(new java.util.function.Predicate<>() {
				boolean done;
				public boolean test(Ingredient ingredient) { return !done && (done = ingredient.test(stack)); }
			})) return false;
		}
		return left.isEmpty();
	}

	public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) { return result.m_41777_(); }
	public boolean m_8004_(int width, int height) { return width * height >= ingredients.size(); }
	public ItemStack m_8043_(RegistryAccess access) { return result; }
	public ResourceLocation m_6423_() { return id; }
	public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44077_; }
}
