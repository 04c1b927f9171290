// Stand-in for RecipesUpdatedEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class RecipesUpdatedEvent {
}
