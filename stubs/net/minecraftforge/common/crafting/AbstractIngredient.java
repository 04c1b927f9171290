// Stand-in for AbstractIngredient: only the members this mod calls.
package net.minecraftforge.common.crafting;

public class AbstractIngredient {
}
