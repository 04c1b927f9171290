// Stand-in for Forge's RecipesUpdatedEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RecipesUpdatedEvent extends Event {
}
