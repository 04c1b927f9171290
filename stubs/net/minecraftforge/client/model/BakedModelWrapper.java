// Stand-in for Forge's BakedModelWrapper: a model that hands every call to the model it wraps.
package net.minecraftforge.client.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Only six calls are forwarded here; Forge's wrapper forwards every BakedModel method, such as
 * getOverrides and getTransforms, to the wrapped model.
 */
public abstract class BakedModelWrapper<T extends BakedModel> implements BakedModel {
	protected final T originalModel;
	public BakedModelWrapper(T originalModel) { this.originalModel = originalModel; }
	@Override public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) { return originalModel.m_213637_(state, side, rand); }
	@Override public boolean m_7521_() { return originalModel.m_7521_(); }
	@Override public TextureAtlasSprite m_6160_() { return originalModel.m_6160_(); }
	@Override public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType) { return originalModel.getQuads(state, side, rand, data, renderType); }
	@Override public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data) { return originalModel.getRenderTypes(state, rand, data); }
	@Override public TextureAtlasSprite getParticleIcon(ModelData data) { return originalModel.getParticleIcon(data); }
}
