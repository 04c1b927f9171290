/*
 * Wraps a block's baked model so that, when the model data carries a camouflage block state, the
 * quads, render layers and particle texture all come from that state's model instead. Without one,
 * every call goes to the wrapped model. The three overrides must agree, because Forge asks
 * getQuads once for each render type that getRenderTypes returns.
 */
package lorlelix;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;

public class EtherealWallModel extends BakedModelWrapper<BakedModel>
{
	public EtherealWallModel(BakedModel original)
	{
		super(original);
	}

	@Override
	public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType)
	{
		// The camouflage state's model gets empty model data, not this wall's data.
		BlockState camo = data.get(EtherealWall.Tile.CAMOUFLAGE);
		if(camo==null)
			return this.originalModel.getQuads(state, side, rand, data, renderType);
		return Minecraft.getInstance().getBlockRenderer().getBlockModel(camo)
				.getQuads(camo, side, rand, ModelData.EMPTY, renderType);
	}

	@Override
	public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data)
	{
		// Delegating here keeps the requested layers in step with the quads returned above.
		BlockState camo = data.get(EtherealWall.Tile.CAMOUFLAGE);
		return camo==null
				? this.originalModel.getRenderTypes(state, rand, data)
				: Minecraft.getInstance().getBlockRenderer().getBlockModel(camo)
						.getRenderTypes(camo, rand, ModelData.EMPTY);
	}

	@Override
	public TextureAtlasSprite getParticleIcon(ModelData data)
	{
		BlockState camo = data.get(EtherealWall.Tile.CAMOUFLAGE);
		return camo==null
				? this.originalModel.getParticleIcon(data)
				: Minecraft.getInstance().getBlockRenderer().getBlockModel(camo).getParticleIcon(ModelData.EMPTY);
	}
}
