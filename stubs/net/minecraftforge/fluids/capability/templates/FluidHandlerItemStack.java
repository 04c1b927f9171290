// Stand-in for Forge's FluidHandlerItemStack: the fluid of a single item, kept in its NBT under "Fluid".
package net.minecraftforge.fluids.capability.templates;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class FluidHandlerItemStack implements IFluidHandlerItem, ICapabilityProvider {
	private final LazyOptional<IFluidHandlerItem> holder = LazyOptional.of(() -> this);
	protected ItemStack container;
	protected int capacity;
	public FluidHandlerItemStack(ItemStack container, int capacity) { this.container = container; this.capacity = capacity; }

	@Override public ItemStack getContainer() { return container; }
	public FluidStack getFluid() {
		CompoundTag tag = container.m_41783_();
		return tag == null || !tag.m_128441_("Fluid") ? FluidStack.EMPTY : FluidStack.loadFluidStackFromNBT(tag.m_128469_("Fluid"));
	}
	protected void setFluid(FluidStack fluid) {
		if (fluid.isEmpty()) { if (container.m_41783_() != null) container.m_41783_().m_128473_("Fluid"); }
		else container.m_41784_().m_128365_("Fluid", fluid.writeToNBT(new CompoundTag()));
	}

	@Override public int getTanks() { return 1; }
	@Override public FluidStack getFluidInTank(int tank) { return getFluid(); }
	@Override public int getTankCapacity(int tank) { return capacity; }
	@Override public boolean isFluidValid(int tank, FluidStack stack) { return true; }

	@Override
	public int fill(FluidStack resource, FluidAction action) {
		FluidStack contained = getFluid();
		// Forge's class also checks an overridable canFillFluidType hook here, which this stub
		// lacks.
		if (container.m_41613_() != 1 || resource.isEmpty() || !contained.isEmpty() && !contained.isFluidEqual(resource)) return 0;
		int filled = Math.min(capacity - contained.getAmount(), resource.getAmount());
		// Built from fluid and amount only, so the incoming stack's tag is lost; Forge copies the
		// resource with its tag.
		if (filled > 0 && action.execute()) setFluid(new FluidStack(resource.getFluid(), contained.getAmount() + filled));
		return filled;
	}
	@Override
	public FluidStack drain(FluidStack resource, FluidAction action) {
		return container.m_41613_() != 1 || resource.isEmpty() || !resource.isFluidEqual(getFluid()) ? FluidStack.EMPTY : drain(resource.getAmount(), action);
	}
	@Override
	public FluidStack drain(int maxDrain, FluidAction action) {
		FluidStack contained = getFluid();
		if (container.m_41613_() != 1 || maxDrain <= 0 || contained.isEmpty()) return FluidStack.EMPTY;
		int drained = Math.min(contained.getAmount(), maxDrain);
		if (action.execute()) setFluid(new FluidStack(contained.getFluid(), contained.getAmount() - drained));
		// The drained stack also drops the tag, which Forge's copy keeps.
		return new FluidStack(contained.getFluid(), drained);
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return cap == ForgeCapabilities.FLUID_HANDLER_ITEM ? holder.cast() : LazyOptional.empty(); }
}
