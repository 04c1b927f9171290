// Stand-in for Minecraft's SmeltingRecipe: only the members this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe implements Recipe<Container> {
	private final ResourceLocation id;
	private final Ingredient ingredient;
	private final ItemStack result;

	public SmeltingRecipe(ResourceLocation id, com.google.gson.JsonObject json) {
		// Experience, cookingtime, group and category in the JSON go unread, where vanilla reads
		// them (defaulting to 0 and 200); the constructor below also discards them.
		this(id, "", CookingBookCategory.MISC, Ingredient.m_43917_(json.get("ingredient")), json.get("result").isJsonObject()
			? ShapedRecipe.m_151274_(json.getAsJsonObject("result")) : ShapedRecipe.m_151274_(com.google.gson.JsonParser.parseString("{\"item\":\"" + json.get("result").getAsString() + "\"}").getAsJsonObject()), 0, 200);
	}
	public SmeltingRecipe(ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) { this.id = id; this.ingredient = ingredient; this.result = result; }
	public boolean m_5818_(Container container, Level level) { return ingredient.test(container.m_8020_(0)); }
	public ItemStack m_5874_(Container container, RegistryAccess access) { return result.m_41777_(); }
	public boolean m_8004_(int width, int height) { return true; }
	public ItemStack m_8043_(RegistryAccess access) { return result; }
	public ResourceLocation m_6423_() { return id; }
	public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44091_; }
	public RecipeType<?> m_6671_() { return RecipeType.f_44108_; }
}
