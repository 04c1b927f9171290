// Stand-in for Minecraft's SpriteContents: only the members this mod calls; the size of a sprite, no image data.
package net.minecraft.client.renderer.texture;

public class SpriteContents {
	private final int width, height;

	public SpriteContents(int width, int height) { this.width = width; this.height = height; }

	public int m_246492_() { return width; }
	public int m_245330_() { return height; }
}
