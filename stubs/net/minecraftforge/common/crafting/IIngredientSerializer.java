// Stand-in for IIngredientSerializer: only the members this mod calls.
package net.minecraftforge.common.crafting;

public class IIngredientSerializer<T> {
}
