// Stand-in for Forge's ServerStoppedEvent: only the members this mod calls.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {
}
