// Stand-in for Forge's AbstractIngredient: only the members this mod calls.
package net.minecraftforge.common.crafting;

import net.minecraft.world.item.crafting.Ingredient;

public abstract class AbstractIngredient extends Ingredient {
	public abstract boolean isSimple();
	public abstract IIngredientSerializer<? extends Ingredient> getSerializer();
}
