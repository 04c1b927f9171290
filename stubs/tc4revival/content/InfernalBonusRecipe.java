// Stand-in for InfernalBonusRecipe: only the members this mod calls.
package tc4revival.content;

public class InfernalBonusRecipe {
}
