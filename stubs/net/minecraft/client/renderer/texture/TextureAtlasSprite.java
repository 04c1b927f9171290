// Stand-in for TextureAtlasSprite: only the members this mod calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
