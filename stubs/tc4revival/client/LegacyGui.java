// Stand-in for the Thaumcraft revival's LegacyGui: Thaumcraft 4 style texture blits (drawn through GuiGraphics' blit).
package tc4revival.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public final class LegacyGui {
	public static void blit(GuiGraphics g, ResourceLocation texture, int x, int y, int u, int v, int width, int height) { blit(g, texture, x, y, width, height, u, v, width, height, 256, 256); }
	public static void blit(GuiGraphics g, ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { blit(g, texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight); }
	public static void blit(GuiGraphics g, ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) { g.m_280411_(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight); }
}
