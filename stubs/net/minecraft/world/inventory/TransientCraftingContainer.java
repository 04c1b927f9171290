// Stand-in for TransientCraftingContainer: only the members this mod calls.
package net.minecraft.world.inventory;

public class TransientCraftingContainer {
}
