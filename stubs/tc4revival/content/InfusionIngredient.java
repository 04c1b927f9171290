// Stand-in for the Thaumcraft revival's InfusionIngredient: one pedestal component of an infusion.
package tc4revival.content;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class InfusionIngredient {
	private final Ingredient ingredient;

	public InfusionIngredient(JsonObject json) { ingredient = TCRecipes.ingredient(json.get("ingredient")); }
	public boolean matches(ItemStack stack) { return ingredient != null && ingredient.test(stack); }
}
