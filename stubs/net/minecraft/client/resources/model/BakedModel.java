// Stand-in for Minecraft's BakedModel (with Forge's IForgeBakedModel defaults): only the members this mod calls or overrides.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
	List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);
	boolean m_7521_();
	TextureAtlasSprite m_6160_();

	default List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType type) { return m_213637_(state, side, random); }
	/**
	 * Gives an empty set here; Forge's default looks up the block state's registered render
	 * layers.
	 */
	default ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) { return ChunkRenderTypeSet.none(); }
	default TextureAtlasSprite getParticleIcon(ModelData data) { return m_6160_(); }
}
