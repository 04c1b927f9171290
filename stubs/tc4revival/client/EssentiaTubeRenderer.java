// Stand-in for the Thaumcraft revival's EssentiaTubeRenderer: only the members this mod calls; draws the tube's core as one quad.
package tc4revival.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import tc4revival.content.EssentiaTubeBlockEntity;

public class EssentiaTubeRenderer implements BlockEntityRenderer<EssentiaTubeBlockEntity> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("thaumcraft", "textures/blocks/pipe_1.png");

	public EssentiaTubeRenderer(BlockEntityRendererProvider.Context context) {}

	public void m_6922_(EssentiaTubeBlockEntity tube, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		VertexConsumer out = buffers.m_6299_(RenderType.m_110458_(TEXTURE));
		for (float[] corner : new float[][] {{0.375F, 0.375F}, {0.375F, 0.625F}, {0.625F, 0.625F}, {0.625F, 0.375F}})
			out.m_252986_(pose.m_85850_().m_252922_(), corner[0], 0.625F, corner[1]).m_6122_(255, 255, 255, 255).m_85969_(light).m_5752_();
	}
}
