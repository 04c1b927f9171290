// Stand-in for Minecraft's ItemRenderer: only the members this mod calls; models are the baked ones by item id, a builtin/entity model hands the draw to the item's custom renderer, other draws are counted.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
	private final Map<ResourceLocation, BakedModel> models;
	private final BakedModel missing;
	public int draws;

	public ItemRenderer(Map<ResourceLocation, BakedModel> models, BakedModel missing) { this.models = models; this.missing = missing; }

	public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id == null ? missing : models.getOrDefault(new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_()), missing);
	}

	public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) { renderStatic(stack, context, light, overlay, pose, buffers, level, seed); }

	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
		if (stack.m_41619_()) return;
		// No display-context transforms or quads are applied here: a non-builtin model is only
		// counted, and a builtin one gets just Minecraft's -0.5 shift before its custom renderer.
		if (!m_174264_(stack, level, null, seed).m_7521_()) draws++;
		else {
			pose.m_85836_();
			pose.m_85837_(-0.5, -0.5, -0.5);
			IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, context, pose, buffers, light, overlay);
			pose.m_85849_();
		}
	}
}
