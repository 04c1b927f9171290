// Stand-in for Minecraft's EntityRenderDispatcher: only the members this mod calls; only players draw anything.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
	public final PlayerRenderer playerRenderer = new PlayerRenderer();
	private final EntityRenderer<Entity> plain = new EntityRenderer<>() {};
	private final Quaternionf cameraOrientation = new Quaternionf();
	private boolean renderShadow = true;

	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { return (EntityRenderer) (entity instanceof AbstractClientPlayer ? playerRenderer : plain); }

	/**
	 * Only the renderer draws here; the shadow flag is kept, but no shadow, flame or hitbox is
	 * drawn, as Minecraft would draw them.
	 */
	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
		pose.m_85836_();
		pose.m_85837_(x, y, z);
		m_114382_(entity).m_7392_(entity, yaw, partial, pose, buffers, light);
		pose.m_85849_();
	}

	public Quaternionf m_253208_() { return cameraOrientation; }
	public void m_114468_(boolean renderShadow) { this.renderShadow = renderShadow; }
}
