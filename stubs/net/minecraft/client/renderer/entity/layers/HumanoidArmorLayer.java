// Stand-in for Minecraft's HumanoidArmorLayer (with Forge's armour model and texture hooks): draws the model of each worn armour slot; the mod's mixin hooks m_117118_.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/models/armor/iron_layer_1.png");
	private final A inner, outer;

	public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A inner, A outer) { super(parent); this.inner = inner; this.outer = outer; }

	public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partial, float age, float headYaw, float headPitch) {
		m_117118_(pose, buffers, entity, EquipmentSlot.CHEST, light, outer);
		m_117118_(pose, buffers, entity, EquipmentSlot.LEGS, light, inner);
		m_117118_(pose, buffers, entity, EquipmentSlot.FEET, light, outer);
		m_117118_(pose, buffers, entity, EquipmentSlot.HEAD, light, outer);
	}

	/**
	 * Unlike Minecraft, this stub does not check that the stack is armour for this slot, does not
	 * copy the parent model's pose, and draws no dye, trim or glint.
	 */
	private void m_117118_(PoseStack pose, MultiBufferSource buffers, T entity, EquipmentSlot slot, int light, A model) {
		ItemStack stack = entity.m_6844_(slot);
		if (stack.m_41619_()) return;
		model.f_102808_.visible = model.f_102809_.visible = slot == EquipmentSlot.HEAD;
		model.f_102810_.visible = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
		model.f_102811_.visible = model.f_102812_.visible = slot == EquipmentSlot.CHEST;
		model.f_102813_.visible = model.f_102814_.visible = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
		String texture = stack.m_41720_().getArmorTexture(stack, entity, slot, null);
		// A null texture falls back to one fixed iron texture here, where Minecraft derives it
		// from the armour material.
		RenderType type = RenderType.m_110458_(texture == null ? TEXTURE : new ResourceLocation(texture));
		IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, model).m_7695_(pose, buffers.m_6299_(type), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
	}
}
