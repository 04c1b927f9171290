// Stand-in for FluidUtil: only the members this mod calls.
package net.minecraftforge.fluids;

public class FluidUtil {
}
