// Stand-in for TagsUpdatedEvent: only the members this mod calls.
package net.minecraftforge.event;

public class TagsUpdatedEvent {
}
