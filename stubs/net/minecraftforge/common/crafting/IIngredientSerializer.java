// Stand-in for Forge's IIngredientSerializer: only the members this mod calls.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.crafting.Ingredient;

public interface IIngredientSerializer<T extends Ingredient> {
	T parse(FriendlyByteBuf buffer);
	T parse(JsonObject json);
	void write(FriendlyByteBuf buffer, T ingredient);
}
