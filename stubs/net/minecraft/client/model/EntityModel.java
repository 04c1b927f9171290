// Stand-in for Minecraft's EntityModel: only the members this mod calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
	public boolean f_102609_, f_102610_ = true;

	public abstract void m_7695_(PoseStack pose, VertexConsumer out, int light, int overlay, float r, float g, float b, float a);
}
