// Stand-in for RegisterClientReloadListenersEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class RegisterClientReloadListenersEvent {
}
