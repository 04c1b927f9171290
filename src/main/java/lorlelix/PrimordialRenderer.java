package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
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
}
