// Stand-in for IFluidHandlerItem: only the members this mod calls.
package net.minecraftforge.fluids.capability;

public class IFluidHandlerItem {
}
