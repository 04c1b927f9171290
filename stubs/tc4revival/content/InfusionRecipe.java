// Stand-in for InfusionRecipe: only the members this mod calls.
package tc4revival.content;

public class InfusionRecipe {
}
