// Stand-in for CraftingHelper: only the members this mod calls.
package net.minecraftforge.common.crafting;

public class CraftingHelper {
}
