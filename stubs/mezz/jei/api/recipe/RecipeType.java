// Stand-in for RecipeType: only the members this mod calls.
package mezz.jei.api.recipe;

public class RecipeType<T> {
}
