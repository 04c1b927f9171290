// Stand-in for BlockItem: only the members this mod calls.
package net.minecraft.world.item;

public class BlockItem {
}
