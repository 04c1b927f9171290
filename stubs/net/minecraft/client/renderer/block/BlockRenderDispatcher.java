// Stand-in for Minecraft's BlockRenderDispatcher: only the members this mod calls; block draws are counted, models are the baked ones by block id.
package net.minecraft.client.renderer.block;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockRenderDispatcher {
	private final Map<ResourceLocation, BakedModel> models;
	private final BakedModel missing;
	public int draws;

	public BlockRenderDispatcher(Map<ResourceLocation, BakedModel> models, BakedModel missing) { this.models = models; this.missing = missing; }

	public BakedModel getBlockModel(BlockState state) { return models.getOrDefault(ForgeRegistries.BLOCKS.getKey(state.m_60734_()), missing); }
	public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) { draws++; }
}
