// Stand-in for ChestBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class ChestBlock {
}
