// Stand-in for Minecraft's PlayerRenderer: only the members this mod calls; a humanoid model with an armour layer, drawn after Forge's player pre-render event.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
	private static final ResourceLocation SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

	public PlayerRenderer() {
		super(new HumanoidModel<>(model(0)));
		// Only the armour layer is added; Minecraft's player renderer adds several more.
		m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(model(0.5F)), new HumanoidModel<>(model(1))));
	}

	private static ModelPart model(float grow) { return LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(grow), 0), 64, 64).m_171564_(); }

	/**
	 * Always the default wide skin here; Minecraft returns the player's own skin.
	 */
	public ResourceLocation m_5478_(AbstractClientPlayer player) { return SKIN; }

	public void m_7392_(AbstractClientPlayer player, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
		if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, pose, buffers, light))) super.m_7392_(player, yaw, partial, pose, buffers, light);
	}

	/**
	 * Draws only the bare arm, with no sleeve and no model setup first, unlike Minecraft.
	 */
	public void m_117770_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
		ModelPart arm = f_115290_.f_102811_;
		arm.f_104203_ = 0;
		arm.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(m_5478_(player))), light, OverlayTexture.f_118083_);
	}
}
