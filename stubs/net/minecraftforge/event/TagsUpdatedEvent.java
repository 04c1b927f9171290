// Stand-in for Forge's TagsUpdatedEvent: only the members this mod calls.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TagsUpdatedEvent extends Event {
}
