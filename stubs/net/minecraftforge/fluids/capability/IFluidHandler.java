// Stand-in for IFluidHandler: only the members this mod calls.
package net.minecraftforge.fluids.capability;

public class IFluidHandler {
	public static class FluidAction {
	}
}
