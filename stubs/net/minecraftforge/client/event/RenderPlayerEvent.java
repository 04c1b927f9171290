// Stand-in for Forge's RenderPlayerEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {
	private final PoseStack poseStack;
	private final MultiBufferSource multiBufferSource;
	private final int packedLight;
	public RenderPlayerEvent(Player player, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) { super(player); this.poseStack = poseStack; this.multiBufferSource = multiBufferSource; this.packedLight = packedLight; }
	public PoseStack getPoseStack() { return poseStack; }
	public MultiBufferSource getMultiBufferSource() { return multiBufferSource; }
	public int getPackedLight() { return packedLight; }

	public static class Pre extends RenderPlayerEvent {
		public Pre(Player player, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) { super(player, poseStack, multiBufferSource, packedLight); }
		@Override public boolean isCancelable() { return true; }
	}
}
