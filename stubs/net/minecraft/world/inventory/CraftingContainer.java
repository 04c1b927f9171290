// Stand-in for CraftingContainer: only the members this mod calls.
package net.minecraft.world.inventory;

public class CraftingContainer {
}
