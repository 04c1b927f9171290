// Stand-in for TickEvent: only the members this mod calls.
package net.minecraftforge.event;

public class TickEvent {
	public static class ClientTickEvent {
	}
	public static class Phase {
	}
	public static class PlayerTickEvent {
	}
	public static class RenderTickEvent {
	}
}
