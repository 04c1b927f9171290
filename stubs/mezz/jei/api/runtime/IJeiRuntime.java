// Stand-in for JEI's IJeiRuntime: only the members this mod calls.
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
	IRecipeManager getRecipeManager();
}
