// Stand-in for IEventBus: only the members this mod calls.
package net.minecraftforge.eventbus.api;

public class IEventBus {
}
