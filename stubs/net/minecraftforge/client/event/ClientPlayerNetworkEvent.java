// Stand-in for Forge's ClientPlayerNetworkEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
	public static class LoggingOut extends ClientPlayerNetworkEvent {
	}
}
