// Stand-in for Minecraft's ChatFormatting: only the members this mod calls.
package net.minecraft;

public enum ChatFormatting {
	DARK_GREEN(0x00AA00), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), RED(0xFF5555);

	public final int color;

	ChatFormatting(int color) { this.color = color; }
}
