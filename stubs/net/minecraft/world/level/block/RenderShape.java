// Stand-in for RenderShape: only the members this mod calls.
package net.minecraft.world.level.block;

public class RenderShape {
}
