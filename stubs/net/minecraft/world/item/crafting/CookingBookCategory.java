// Stand-in for CookingBookCategory: only the members this mod calls.
package net.minecraft.world.item.crafting;

public class CookingBookCategory {
}
