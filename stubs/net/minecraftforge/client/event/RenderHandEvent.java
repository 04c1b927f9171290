// Stand-in for Forge's RenderHandEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
	private final InteractionHand hand;
	private final PoseStack poseStack;
	private final MultiBufferSource multiBufferSource;
	private final int packedLight;
	private final float partialTick, swingProgress, equipProgress;
	public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, float partialTick, float swingProgress, float equipProgress) {
		this.hand = hand; this.poseStack = poseStack; this.multiBufferSource = multiBufferSource; this.packedLight = packedLight;
		this.partialTick = partialTick; this.swingProgress = swingProgress; this.equipProgress = equipProgress;
	}
	@Override public boolean isCancelable() { return true; }
	public InteractionHand getHand() { return hand; }
	public PoseStack getPoseStack() { return poseStack; }
	public MultiBufferSource getMultiBufferSource() { return multiBufferSource; }
	public int getPackedLight() { return packedLight; }
	public float getPartialTick() { return partialTick; }
	public float getSwingProgress() { return swingProgress; }
	public float getEquipProgress() { return equipProgress; }
}
