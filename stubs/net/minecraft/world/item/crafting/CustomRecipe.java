// Stand-in for CustomRecipe: only the members this mod calls.
package net.minecraft.world.item.crafting;

public class CustomRecipe {
}
