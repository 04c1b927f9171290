// Stand-in for Minecraft's Gui (as Forge's ForgeGui): draws the registered overlays over the screen.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class Gui {
	public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();

	public void m_280421_(GuiGraphics graphics, float partial) { overlays.values().forEach(overlay -> overlay.render(this, graphics, partial, 427, 240)); }
}
