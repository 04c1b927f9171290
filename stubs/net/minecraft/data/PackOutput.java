// Stand-in for PackOutput: only the members this mod calls.
package net.minecraft.data;

public class PackOutput {
	public static class Target {
	}
}
