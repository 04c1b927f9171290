// Stand-in for ServerStoppedEvent: only the members this mod calls.
package net.minecraftforge.event.server;

public class ServerStoppedEvent {
}
