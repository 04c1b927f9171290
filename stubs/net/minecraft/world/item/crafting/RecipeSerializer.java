// Stand-in for Minecraft's RecipeSerializer: only the members this mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
	RecipeSerializer<ShapedRecipe> f_44076_ = vanilla("crafting_shaped", ShapedRecipe::new);
	RecipeSerializer<ShapelessRecipe> f_44077_ = vanilla("crafting_shapeless", ShapelessRecipe::new);
	RecipeSerializer<SmeltingRecipe> f_44091_ = vanilla("smelting", SmeltingRecipe::new);

	T m_6729_(ResourceLocation id, JsonObject json);
	T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);
	void m_6178_(FriendlyByteBuf buffer, T recipe);

	private static <T extends Recipe<?>> RecipeSerializer<T> vanilla(String id, java.util.function.BiFunction<ResourceLocation, JsonObject, T> factory) {
		// All three share one serializer class here; Minecraft has separate ones for shaped,
		// shapeless and smelting.
		RecipeSerializer<T> serializer = new ShapedRecipe.Serializer<>(factory);
		net.minecraftforge.registries.ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation(id), serializer);
		return serializer;
	}
}
