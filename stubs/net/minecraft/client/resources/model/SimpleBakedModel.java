// Stand-in for Minecraft's baked block and item models (SimpleBakedModel, and BuiltInModel when custom): its quads, whether a custom renderer draws it, its particle sprite.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public record SimpleBakedModel(List<BakedQuad> quads, boolean custom, TextureAtlasSprite particle) implements BakedModel {
	public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return quads; }
	public boolean m_7521_() { return custom; }
	public TextureAtlasSprite m_6160_() { return particle; }
}
