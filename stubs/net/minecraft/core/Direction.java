// Stand-in for Direction: only the members this mod calls.
package net.minecraft.core;

public class Direction {
	public static class Axis {
	}
	public static class Plane {
	}
}
