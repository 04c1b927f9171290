// Stand-in for Forge's FluidTank: one tank of a given capacity that accepts what its validator allows.
package net.minecraftforge.fluids.capability.templates;

import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
	protected final Predicate<FluidStack> validator;
	protected final int capacity;
	protected FluidStack fluid = FluidStack.EMPTY;
	public FluidTank(int capacity, Predicate<FluidStack> validator) { this.capacity = capacity; this.validator = validator; }

	public FluidStack getFluid() { return fluid; }
	public int getFluidAmount() { return fluid.getAmount(); }
	public boolean isEmpty() { return fluid.isEmpty(); }
	public boolean isFluidValid(FluidStack stack) { return validator.test(stack); }
	protected void onContentsChanged() {}

	@Override public int getTanks() { return 1; }
	@Override public FluidStack getFluidInTank(int tank) { return fluid; }
	@Override public int getTankCapacity(int tank) { return capacity; }
	@Override public boolean isFluidValid(int tank, FluidStack stack) { return isFluidValid(stack); }

	@Override
	public int fill(FluidStack resource, FluidAction action) {
		if (resource.isEmpty() || !isFluidValid(resource) || !fluid.isEmpty() && !fluid.isFluidEqual(resource)) return 0;
		int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
		if (filled > 0 && action.execute()) {
			// Built from the fluid alone, so the resource's tag is dropped; Forge's tank copies it
			// with the tag.
			if (fluid.isEmpty()) fluid = new FluidStack(resource.getFluid(), filled);
			else fluid.grow(filled);
			onContentsChanged();
		}
		return filled;
	}
	@Override
	public FluidStack drain(FluidStack resource, FluidAction action) { return resource.isEmpty() || !resource.isFluidEqual(fluid) ? FluidStack.EMPTY : drain(resource.getAmount(), action); }
	@Override
	public FluidStack drain(int maxDrain, FluidAction action) {
		int drained = Math.min(maxDrain, fluid.getAmount());
		if (drained <= 0) return FluidStack.EMPTY;
		// Likewise drops the tank fluid's tag, which Forge keeps.
		FluidStack result = new FluidStack(fluid.getFluid(), drained);
		if (action.execute()) {
			fluid.shrink(drained);
			if (fluid.isEmpty()) fluid = FluidStack.EMPTY;
			onContentsChanged();
		}
		return result;
	}

	public FluidTank readFromNBT(CompoundTag nbt) { fluid = FluidStack.loadFluidStackFromNBT(nbt); return this; }
	public CompoundTag writeToNBT(CompoundTag nbt) { return fluid.writeToNBT(nbt); }
}
