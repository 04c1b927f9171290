// Stand-in for CrucibleRecipe: only the members this mod calls.
package tc4revival.content;

public class CrucibleRecipe {
	public static class Input {
	}
}
