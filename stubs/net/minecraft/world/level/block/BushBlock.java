// Stand-in for BushBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class BushBlock {
}
