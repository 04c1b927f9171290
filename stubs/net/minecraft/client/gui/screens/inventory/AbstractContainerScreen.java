// Stand-in for Minecraft's AbstractContainerScreen: only the members this mod calls or overrides.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	// Mojang-named twins of the SRG fields, for the screens written against Mojang names; init() lines them up
	protected int f_97726_ = 176, f_97727_ = 166, imageWidth = 176, imageHeight = 166;
	protected int f_97735_, f_97736_, leftPos, topPos;
	protected final T f_97732_, menu;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		f_97732_ = this.menu = menu;
	}

	public T m_6262_() { return f_97732_; }

	protected void m_7856_() {
		if (f_97726_ == 176) f_97726_ = imageWidth;
		if (f_97727_ == 166) f_97727_ = imageHeight;
		imageWidth = f_97726_;
		imageHeight = f_97727_;
		f_97735_ = leftPos = (f_96543_ - f_97726_) / 2;
		f_97736_ = topPos = (f_96544_ - f_97727_) / 2;
	}

	/**
	 * Only the background and labels are drawn here; Minecraft also draws widgets, slots, their
	 * items, the slot highlight and the carried item.
	 */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
		m_7286_(graphics, partial, mouseX, mouseY);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0);
		m_280003_(graphics, mouseX, mouseY);
		graphics.m_280168_().m_85849_();
	}

	protected void m_7286_(GuiGraphics graphics, float partial, int mouseX, int mouseY) { renderBg(graphics, partial, mouseX, mouseY); }
	protected void renderBg(GuiGraphics graphics, float partial, int mouseX, int mouseY) {}
	protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) { renderLabels(graphics, mouseX, mouseY); }
	/**
	 * Only the title; Minecraft also draws the inventory label.
	 */
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { graphics.m_280614_(f_96547_, f_96539_, 8, 6, 0x404040, false); }
	protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) { renderTooltip(graphics, mouseX, mouseY); }
	protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {}
}
