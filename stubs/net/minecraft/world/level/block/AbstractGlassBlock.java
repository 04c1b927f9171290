// Stand-in for AbstractGlassBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class AbstractGlassBlock {
}
