// Stand-in for Minecraft's BlockEntityRenderDispatcher: the renderers made from the registered providers, one per block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
	public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) { return (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_()); }

	// no lighting is simulated: every block entity is drawn full bright
	public <E extends BlockEntity> void m_112267_(E blockEntity, float partial, PoseStack pose, MultiBufferSource buffers) {
		BlockEntityRenderer<E> renderer = m_112265_(blockEntity);
		if (renderer == null) return;
		pose.m_85836_();
		pose.m_85837_(blockEntity.m_58899_().m_123341_(), blockEntity.m_58899_().m_123342_(), blockEntity.m_58899_().m_123343_());
		renderer.m_6922_(blockEntity, partial, pose, buffers, 0xF000F0, OverlayTexture.f_118083_);
		pose.m_85849_();
	}
}
