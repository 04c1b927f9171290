// Stand-in for the Thaumcraft revival's EssentiaTubeRenderer: only the members this mod calls.
package tc4revival.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import tc4revival.content.EssentiaTubeBlockEntity;

public class EssentiaTubeRenderer implements BlockEntityRenderer<EssentiaTubeBlockEntity> {
	public EssentiaTubeRenderer(BlockEntityRendererProvider.Context context) {}

	public void m_6922_(EssentiaTubeBlockEntity tube, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) { render(tube, partialTick, pose, buffers, light, overlay); }
	public void render(EssentiaTubeBlockEntity tube, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {}
}
