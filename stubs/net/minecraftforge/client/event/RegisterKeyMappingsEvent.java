// Stand-in for RegisterKeyMappingsEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class RegisterKeyMappingsEvent {
}
