// Stand-in for FluidHandlerItemStack: only the members this mod calls.
package net.minecraftforge.fluids.capability.templates;

public class FluidHandlerItemStack {
}
