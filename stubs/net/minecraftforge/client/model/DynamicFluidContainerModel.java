// Stand-in for DynamicFluidContainerModel: only the members this mod calls.
package net.minecraftforge.client.model;

public class DynamicFluidContainerModel {
	public static class Colors {
	}
}
