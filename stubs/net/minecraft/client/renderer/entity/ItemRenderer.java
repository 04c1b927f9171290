// Stand-in for Minecraft's ItemRenderer: only the members this mod calls; item draws are counted, models are the missing one.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
	private final BakedModel missing;
	public int draws;

	public ItemRenderer(BakedModel missing) { this.missing = missing; }

	public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) { return missing; }
	public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) { renderStatic(stack, context, light, overlay, pose, buffers, level, seed); }
	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) { if (!stack.m_41619_()) draws++; }
}
