// Stand-in for Recipe: only the members this mod calls.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
}
