// Stand-in for RegisterColorHandlersEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class RegisterColorHandlersEvent {
	public static class Block {
	}
	public static class Item {
	}
}
