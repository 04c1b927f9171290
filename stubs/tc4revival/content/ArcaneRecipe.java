// Stand-in for ArcaneRecipe: only the members this mod calls.
package tc4revival.content;

public class ArcaneRecipe {
}
