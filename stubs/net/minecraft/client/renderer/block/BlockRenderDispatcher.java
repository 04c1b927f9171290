// Stand-in for Minecraft's BlockRenderDispatcher: only the members this mod calls; block draws are counted, models are the missing one.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
	private final BakedModel missing;
	public int draws;

	public BlockRenderDispatcher(BakedModel missing) { this.missing = missing; }

	public BakedModel getBlockModel(BlockState state) { return missing; }
	public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) { draws++; }
}
