// Stand-in for Forge's FluidStack: a fluid and an amount in mB.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
	public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);
	private final Fluid fluid;
	private int amount;
	public FluidStack(Fluid fluid, int amount) { this.fluid = fluid; this.amount = amount; }

	public boolean isEmpty() { return fluid == null || fluid == Fluids.f_76191_ || amount <= 0; }
	public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }
	public int getAmount() { return isEmpty() ? 0 : amount; }
	/**
	 * Only the EMPTY instance is guarded; Forge throws for any stack whose fluid is the empty
	 * fluid.
	 */
	public void setAmount(int amount) { if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack."); this.amount = amount; }
	public void grow(int amount) { setAmount(this.amount + amount); }
	public void shrink(int amount) { setAmount(this.amount - amount); }
	public FluidStack copy() { return new FluidStack(getFluid(), getAmount()); }
	/**
	 * Only the fluid is compared, as no NBT tag is carried; Forge also compares tags.
	 */
	public boolean isFluidEqual(FluidStack other) { return getFluid() == other.getFluid(); }
	public Component getDisplayName() {
		ResourceLocation id = ForgeRegistries.FLUIDS.getKey(getFluid());
		return Component.m_237115_(id == null ? "fluid_type.minecraft.empty" : "fluid_type." + id.m_135827_() + "." + id.m_135815_());
	}

	public CompoundTag writeToNBT(CompoundTag nbt) {
		nbt.m_128359_("FluidName", String.valueOf(ForgeRegistries.FLUIDS.getKey(getFluid())));
		nbt.m_128405_("Amount", getAmount());
		return nbt;
	}
	public static FluidStack loadFluidStackFromNBT(CompoundTag nbt) {
		if (nbt == null || !nbt.m_128441_("FluidName")) return EMPTY;
		ResourceLocation id = ResourceLocation.m_135820_(nbt.m_128461_("FluidName"));
		FluidStack stack = new FluidStack(id == null ? null : ForgeRegistries.FLUIDS.getValue(id), nbt.m_128451_("Amount"));
		return stack.isEmpty() ? EMPTY : stack;
	}
}
