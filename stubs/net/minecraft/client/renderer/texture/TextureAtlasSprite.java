// Stand-in for Minecraft's TextureAtlasSprite: only the members this mod calls; UVs from its atlas place, no image data.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	private final SpriteContents contents;
	private final float u0, u1, v0, v1;

	public TextureAtlasSprite(SpriteContents contents, int atlasWidth, int atlasHeight, int x, int y) {
		this.contents = contents;
		u0 = (float) x / atlasWidth;
		u1 = (float) (x + contents.m_246492_()) / atlasWidth;
		v0 = (float) y / atlasHeight;
		v1 = (float) (y + contents.m_245330_()) / atlasHeight;
	}

	public SpriteContents m_245424_() { return contents; }
	public float m_118409_() { return u0; }
	public float m_118410_() { return u1; }
	public float m_118411_() { return v0; }
	public float m_118412_() { return v1; }
	public int getPixelRGBA(int frame, int x, int y) { return 0; }
}
