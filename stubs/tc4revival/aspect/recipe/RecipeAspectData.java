// Stand-in for RecipeAspectData: only the members this mod calls.
package tc4revival.aspect.recipe;

public class RecipeAspectData {
	public static class Key {
	}
}
