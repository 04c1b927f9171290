// Stand-in for Minecraft's BlockEntityRenderer: only the members this mod calls or overrides.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
	default void m_6922_(T blockEntity, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) { render(blockEntity, partial, pose, buffers, light, overlay); }
	/**
	 * A no-op default here; in Minecraft render is abstract and must be implemented.
	 */
	default void render(T blockEntity, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {}
}
