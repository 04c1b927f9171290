// Stand-in for BlockHitResult: only the members this mod calls.
package net.minecraft.world.phys;

public class BlockHitResult {
}
