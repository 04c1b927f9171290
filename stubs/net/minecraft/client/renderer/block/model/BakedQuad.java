// Stand-in for Minecraft's BakedQuad: only the members this mod calls.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BakedQuad {
	private final TextureAtlasSprite sprite;

	public BakedQuad(TextureAtlasSprite sprite) { this.sprite = sprite; }

	public TextureAtlasSprite m_173410_() { return sprite; }
}
