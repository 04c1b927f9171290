// Stand-in for RenderLivingEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class RenderLivingEvent {
	public static class Pre<T, U> {
	}
}
