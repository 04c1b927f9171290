// Stand-in for FluidActionResult: only the members this mod calls.
package net.minecraftforge.fluids;

public class FluidActionResult {
}
