// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: only the members this mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
	private final Factory<T> factory;

	public SimpleCraftingRecipeSerializer(Factory<T> factory) { this.factory = factory; }
	public T m_6729_(ResourceLocation id, JsonObject json) { return factory.m_246531_(id, json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : CraftingBookCategory.MISC); }
	/**
	 * Ignores the buffer, always giving MISC, and the writer below writes nothing; vanilla sends
	 * the category.
	 */
	public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { return factory.m_246531_(id, CraftingBookCategory.MISC); }
	public void m_6178_(FriendlyByteBuf buffer, T recipe) {}

	public interface Factory<T extends CraftingRecipe> {
		T m_246531_(ResourceLocation id, CraftingBookCategory category);
	}
}
