// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: only the members this mod calls or overrides.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer implements ResourceManagerReloadListener {
	public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher blockEntities, EntityModelSet models) {}

	public void m_6213_(ResourceManager manager) {}
	/**
	 * Draws nothing here; Minecraft's draws builtin items such as chests, shields and tridents.
	 */
	public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {}
}
