// Stand-in for Minecraft's GuiGraphics: only the members this mod calls; draw calls are accepted and counted.
package net.minecraft.client.gui;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	private final MultiBufferSource.BufferSource buffers;
	public int draws;

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource buffers) { this.buffers = buffers; }

	public PoseStack m_280168_() { return pose; }
	public MultiBufferSource.BufferSource m_280091_() { return buffers; }
	public void m_280262_() { buffers.m_109911_(); }
	public void m_280246_(float r, float g, float b, float a) { setColor(r, g, b, a); }
	public void setColor(float r, float g, float b, float a) { RenderSystem.setShaderColor(r, g, b, a); }
	/**
	 * Fill, blit, item, tooltip and text calls only count here and draw nothing; an empty stack or
	 * tooltip is not counted.
	 */
	public void m_280509_(int x1, int y1, int x2, int y2, int color) { draws++; }
	public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) { draws++; }
	public void m_280480_(ItemStack stack, int x, int y) { if (!stack.m_41619_()) draws++; }
	public void m_280666_(Font font, List<Component> lines, int x, int y) { if (!lines.isEmpty()) draws++; }

	public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280614_(font, text, x, y, color, true); }

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		draws++;
		return x + font.m_92852_(text) + (shadow ? 1 : 0);
	}
}
