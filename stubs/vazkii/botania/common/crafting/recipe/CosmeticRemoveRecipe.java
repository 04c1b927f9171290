// Stand-in for CosmeticRemoveRecipe: only the members this mod calls.
package vazkii.botania.common.crafting.recipe;

public class CosmeticRemoveRecipe {
}
