// Stand-in for Font: only the members this mod calls.
package net.minecraft.client.gui;

public class Font {
	public static class DisplayMode {
	}
}
