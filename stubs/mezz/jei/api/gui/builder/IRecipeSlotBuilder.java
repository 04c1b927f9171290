// Stand-in for JEI's IRecipeSlotBuilder: only the members this mod calls.
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IRecipeSlotBuilder {
	IRecipeSlotBuilder addIngredients(Ingredient ingredient);
	IRecipeSlotBuilder addItemStack(ItemStack stack);
	IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);
}
