// Stand-in for Minecraft's Font: only the members this mod calls; text draws are accepted and counted, every glyph is 6 px wide.
package net.minecraft.client.gui;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

public class Font {
	public final int f_92710_ = 9;
	public int draws;

	public int m_92895_(String text) { return text.length() * 6; }
	public int m_92852_(Component text) { return m_92895_(text.getString()); }

	public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers, DisplayMode mode, int background, int light) {
		draws++;
		return (int) x + m_92895_(text) + (shadow ? 1 : 0);
	}

	public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers, DisplayMode mode, int background, int light) {
		return m_271703_(text.getString(), x, y, color, shadow, pose, buffers, mode, background, light);
	}

	public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
