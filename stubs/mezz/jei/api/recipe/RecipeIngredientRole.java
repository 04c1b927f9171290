// Stand-in for RecipeIngredientRole: only the members this mod calls.
package mezz.jei.api.recipe;

public class RecipeIngredientRole {
}
