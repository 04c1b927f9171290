// Stand-in for ClientPlayerNetworkEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent {
	public static class LoggingOut {
	}
}
