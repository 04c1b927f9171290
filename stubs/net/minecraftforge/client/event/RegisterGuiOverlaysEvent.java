// Stand-in for RegisterGuiOverlaysEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class RegisterGuiOverlaysEvent {
}
