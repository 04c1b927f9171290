// Stand-in for AddReloadListenerEvent: only the members this mod calls.
package net.minecraftforge.event;

public class AddReloadListenerEvent {
}
