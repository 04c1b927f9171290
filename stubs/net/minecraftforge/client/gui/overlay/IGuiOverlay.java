// Stand-in for Forge's IGuiOverlay: only the members this mod calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {
	void render(Gui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight);
}
