// Stand-in for ClipContext: only the members this mod calls.
package net.minecraft.world.level;

public class ClipContext {
	public static class Block {
	}
	public static class Fluid {
	}
}
