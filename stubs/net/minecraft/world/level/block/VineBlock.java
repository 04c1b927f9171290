// Stand-in for VineBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class VineBlock {
}
