// Stand-in helper for the Thaumcraft revival's recipe types: reads the JSON fields they share.
package tc4revival.content;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;

public final class TCRecipes {
	public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "thaumcraft");
	static final RegistryObject<RecipeSerializer<ArcaneRecipe>> ARCANE = SERIALIZERS.register("arcane", () -> new ShapedRecipe.Serializer<>(ArcaneRecipe::new));
	static final RegistryObject<RecipeSerializer<InfusionRecipe>> INFUSION = SERIALIZERS.register("infusion", () -> new ShapedRecipe.Serializer<>(InfusionRecipe::new));
	static final RegistryObject<RecipeSerializer<CrucibleRecipe>> CRUCIBLE = SERIALIZERS.register("crucible", () -> new ShapedRecipe.Serializer<>(CrucibleRecipe::new));

	static ItemStack result(JsonObject json) {
		if (!json.has("result")) return ItemStack.f_41583_;
		JsonObject result = json.getAsJsonObject("result");
		JsonObject from = result.has("center") ? json.getAsJsonObject("center").getAsJsonObject("ingredient") : result;
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(from.get("item").getAsString()));
		return item == null ? ItemStack.f_41583_ : new ItemStack(item, result.has("count") ? result.get("count").getAsInt() : 1);
	}

	static AspectAmounts aspects(JsonObject json, String key) {
		AspectAmounts out = new AspectAmounts();
		if (json.has(key)) for (var e : json.getAsJsonObject(key).entrySet()) TCAspects.catalog().find(e.getKey()).ifPresent(a -> out.add(a, e.getValue().getAsInt()));
		return out;
	}

	static Ingredient ingredient(JsonElement json) { return json == null ? null : Ingredient.m_43917_(json); }
	static String string(JsonObject json, String key) { return json.has(key) ? json.get(key).getAsString() : ""; }
}
