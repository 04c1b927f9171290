// Stand-in for SmeltingRecipe: only the members this mod calls.
package net.minecraft.world.item.crafting;

public class SmeltingRecipe {
}
