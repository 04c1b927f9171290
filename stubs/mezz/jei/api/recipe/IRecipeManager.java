// Stand-in for JEI's IRecipeManager: only the members this mod calls.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.List;

public interface IRecipeManager {
	<T> void addRecipes(RecipeType<T> type, List<T> recipes);
	<T> void hideRecipes(RecipeType<T> type, Collection<T> recipes);
	<T> void unhideRecipes(RecipeType<T> type, Collection<T> recipes);
}
