// Stand-in for Shapes: only the members this mod calls.
package net.minecraft.world.phys.shapes;

public class Shapes {
}
