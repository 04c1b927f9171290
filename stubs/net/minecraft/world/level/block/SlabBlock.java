// Stand-in for SlabBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class SlabBlock {
}
