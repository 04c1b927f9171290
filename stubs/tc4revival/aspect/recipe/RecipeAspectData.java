// Stand-in for the Thaumcraft revival's RecipeAspectData: only the members this mod calls.
package tc4revival.aspect.recipe;

public final class RecipeAspectData {
	public record Key(String item, int meta) {}
}
