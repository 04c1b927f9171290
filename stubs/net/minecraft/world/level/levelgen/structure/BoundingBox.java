// Stand-in for BoundingBox: only the members this mod calls.
package net.minecraft.world.level.levelgen.structure;

public class BoundingBox {
}
