// Stand-in for BlockPos: only the members this mod calls.
package net.minecraft.core;

public class BlockPos {
}
