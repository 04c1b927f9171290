// Stand-in for RecipeType: only the members this mod calls.
package net.minecraft.world.item.crafting;

public class RecipeType<T> {
}
