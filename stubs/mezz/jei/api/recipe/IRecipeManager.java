// Stand-in for IRecipeManager: only the members this mod calls.
package mezz.jei.api.recipe;

public class IRecipeManager {
}
