// Stand-in for Rotation: only the members this mod calls.
package net.minecraft.world.level.block;

public class Rotation {
}
