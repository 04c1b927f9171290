// Stand-in for Minecraft's Screen: only the members this mod calls or overrides; draw calls go to the counted GuiGraphics.
package net.minecraft.client.gui.screens;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component f_96539_;
	protected Minecraft f_96541_, minecraft;
	protected Font f_96547_;
	public int f_96543_, f_96544_;

	protected Screen(Component title) { f_96539_ = title; }

	public final void m_6575_(Minecraft minecraft, int width, int height) {
		f_96541_ = this.minecraft = minecraft;
		f_96547_ = minecraft.f_91062_;
		f_96543_ = width;
		f_96544_ = height;
		m_7856_();
	}

	// control and shift, either side, as the keyboard holds them
	public static boolean m_96637_() { return KeyboardHandler.held(341) || KeyboardHandler.held(345); }
	public static boolean m_96638_() { return KeyboardHandler.held(340) || KeyboardHandler.held(344); }

	protected void m_7856_() {}
	public void m_86600_() {}
	public boolean m_7043_() { return true; }
	public void m_7379_() { f_96541_.m_91152_(null); }

	/**
	 * Escape (256) always closes the screen here; Minecraft closes only when shouldCloseOnEsc
	 * allows it, and it also handles Tab navigation.
	 */
	public boolean m_7933_(int key, int scan, int modifiers) {
		if (key != 256) return false;
		m_7379_();
		return true;
	}

	public boolean m_7920_(int key, int scan, int modifiers) { return false; }
	public boolean m_6375_(double x, double y, int button) { return mouseClicked(x, y, button); }
	public boolean mouseClicked(double x, double y, int button) { return false; }
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partial) { render(graphics, mouseX, mouseY, partial); }
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partial) {}
	public void m_280273_(GuiGraphics graphics) { renderBackground(graphics); }
	/**
	 * One flat fill, counted, instead of Minecraft's gradient or dirt background.
	 */
	public void renderBackground(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
}
