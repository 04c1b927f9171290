// Stand-in for Minecraft's TextureAtlas: only the members this mod calls; nothing is stitched, every id gets the missing sprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
	private final ResourceLocation location;
	private final TextureAtlasSprite missing = new TextureAtlasSprite(new SpriteContents(16, 16), 16, 16, 0, 0);

	public TextureAtlas(ResourceLocation location) { this.location = location; }

	public ResourceLocation m_118330_() { return location; }
	public TextureAtlasSprite m_118316_(ResourceLocation id) { return missing; }
}
