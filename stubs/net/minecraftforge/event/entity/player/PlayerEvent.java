// Stand-in for PlayerEvent: only the members this mod calls.
package net.minecraftforge.event.entity.player;

public class PlayerEvent {
	public static class BreakSpeed {
	}
	public static class ItemCraftedEvent {
	}
}
