// Stand-in for RenderType: only the members this mod calls.
package net.minecraft.client.renderer;

public class RenderType {
	public static class CompositeState {
	}
}
