package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;

/** Draws the aura node captured in a primordial glove: a core in the node type's texture and one glow per stored aspect. */
public class PrimordialRenderer {
	public static void node(ItemStack glove, PoseStack pose, MultiBufferSource.BufferSource buffers, boolean gui) {
		AspectAmounts stored = PrimordialGlove.stored(glove);
		int type = glove.m_41783_().m_128469_("storedNode").m_128451_("type");
		float total = Math.max(1, stored.total());
		pose.m_85836_();
		CameraRenderer.quad(pose, buffers, new ResourceLocation("thaumcraft", "textures/misc/node_core_" + type + ".png"),
			-0.25F, -0.25F, 0.5F, 0.5F, 0, 0xFFFFFF, 0xF000F0, OverlayTexture.f_118083_, true);
		for (Aspect aspect : stored.aspects()) {
			float size = 0.25F + 0.5F * stored.amount(aspect) / total;
			CameraRenderer.quad(pose, buffers, new ResourceLocation("thaumcraft", "textures/misc/node_glow.png"),
				-size / 2, -size / 2, size, size, 0.01F, aspect.color(), 0xF000F0, OverlayTexture.f_118083_, true);
		}
		pose.m_85849_();
		if (gui) buffers.m_109911_();
	}

	/** The glove as an item, in hand, in the inventory and on the ground: its captured node, if it holds one. */
	public static class ItemRenderer extends BlockEntityWithoutLevelRenderer {
		public ItemRenderer() {
			super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
		}

		@Override
		public void m_108829_(ItemStack stack, ItemDisplayContext display, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
			if (!stack.m_41782_() || !stack.m_41783_().m_128441_("storedNode") || !(buffers instanceof MultiBufferSource.BufferSource source)) return;
			pose.m_85836_();
			pose.m_85837_(0.5D, 0.5D, 0.5D);
			node(stack, pose, source, false);
			pose.m_85849_();
		}
	}
}
