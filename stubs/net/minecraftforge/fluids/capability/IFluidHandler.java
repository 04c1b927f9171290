// Stand-in for Forge's IFluidHandler: only the members this mod calls.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
	enum FluidAction {
		EXECUTE, SIMULATE;
		/**
		 * Forge's enum also has simulate(); only execute() is here.
		 */
		public boolean execute() { return this == EXECUTE; }
	}
	int getTanks();
	FluidStack getFluidInTank(int tank);
	int getTankCapacity(int tank);
	boolean isFluidValid(int tank, FluidStack stack);
	int fill(FluidStack resource, FluidAction action);
	FluidStack drain(FluidStack resource, FluidAction action);
	FluidStack drain(int maxDrain, FluidAction action);
}
