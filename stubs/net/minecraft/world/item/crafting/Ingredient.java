// Stand-in for Ingredient: only the members this mod calls.
package net.minecraft.world.item.crafting;

public class Ingredient {
}
