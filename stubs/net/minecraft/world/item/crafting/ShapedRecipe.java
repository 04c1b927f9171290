// Stand-in for ShapedRecipe: only the members this mod calls.
package net.minecraft.world.item.crafting;

public class ShapedRecipe {
}
