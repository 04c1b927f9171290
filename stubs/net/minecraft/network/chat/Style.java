// Stand-in for Minecraft's Style: only the members this mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
	public static final Style f_131099_ = new Style(null);
	final Integer color;

	private Style(Integer color) { this.color = color; }
	public Style m_178520_(int rgb) { return new Style(rgb); }
	/**
	 * Keeps only the color, unlike Minecraft, which also applies bold, italic and other formats.
	 */
	public Style m_131157_(ChatFormatting format) { return m_178520_(format.color); }
	@Override public boolean equals(Object o) { return o instanceof Style s && java.util.Objects.equals(s.color, color); }
	@Override public int hashCode() { return java.util.Objects.hashCode(color); }
}
