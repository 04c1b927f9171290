// Stand-in for Event: only the members this mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
	public static class Result {
	}
}
