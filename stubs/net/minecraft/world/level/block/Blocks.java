// Stand-in for Blocks: only the members this mod calls.
package net.minecraft.world.level.block;

public class Blocks {
}
