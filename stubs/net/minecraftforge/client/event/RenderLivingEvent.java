// Stand-in for Forge's RenderLivingEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
	private final T entity;
	private final PoseStack poseStack;
	private final MultiBufferSource multiBufferSource;
	private final int packedLight;
	public RenderLivingEvent(T entity, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) { this.entity = entity; this.poseStack = poseStack; this.multiBufferSource = multiBufferSource; this.packedLight = packedLight; }
	public T getEntity() { return entity; }
	public PoseStack getPoseStack() { return poseStack; }
	public MultiBufferSource getMultiBufferSource() { return multiBufferSource; }
	public int getPackedLight() { return packedLight; }

	public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
		public Pre(T entity, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) { super(entity, poseStack, multiBufferSource, packedLight); }
		@Override public boolean isCancelable() { return true; }
	}
}
