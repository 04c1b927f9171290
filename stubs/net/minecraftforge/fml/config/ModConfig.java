// Stand-in for ModConfig: only the members this mod calls.
package net.minecraftforge.fml.config;

public class ModConfig {
	public static class Type {
	}
}
