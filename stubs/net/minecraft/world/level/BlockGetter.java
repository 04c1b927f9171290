// Stand-in for BlockGetter: only the members this mod calls.
package net.minecraft.world.level;

public class BlockGetter {
}
