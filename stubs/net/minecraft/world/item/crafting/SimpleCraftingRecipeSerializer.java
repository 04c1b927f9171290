// Stand-in for SimpleCraftingRecipeSerializer: only the members this mod calls.
package net.minecraft.world.item.crafting;

public class SimpleCraftingRecipeSerializer {
}
