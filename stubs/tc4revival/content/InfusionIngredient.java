// Stand-in for InfusionIngredient: only the members this mod calls.
package tc4revival.content;

public class InfusionIngredient {
}
