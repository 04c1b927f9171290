// Stand-in for Forge's ForgeCapabilities: only the members this mod calls.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.items.IItemHandler;

public class ForgeCapabilities {
	/**
	 * Forge obtains these through CapabilityManager.get; here each is constructed directly.
	 */
	public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("IItemHandler");
	public static final Capability<IFluidHandler> FLUID_HANDLER = new Capability<>("IFluidHandler");
	public static final Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM = new Capability<>("IFluidHandlerItem");
}
