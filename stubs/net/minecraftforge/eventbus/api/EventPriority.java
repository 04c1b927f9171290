// Stand-in for EventPriority: only the members this mod calls.
package net.minecraftforge.eventbus.api;

public class EventPriority {
}
