// Stand-in for Curios' CuriosLayer: each worn curio with a registered renderer is drawn by it.
package top.theillusivec4.curios.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public class CuriosLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
	private final RenderLayerParent<T, M> parent;

	public CuriosLayer(RenderLayerParent<T, M> parent) { super(parent); this.parent = parent; }

	public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partial, float age, float headYaw, float headPitch) {
		CuriosApi.getCuriosInventory(entity).ifPresent(inventory -> {
			// Unlike Curios, slots with rendering turned off are still drawn, and no pose push and
			// pop wraps each renderer call.
			for (SlotResult slot : inventory.findCurios(stack -> true))
				CuriosRendererRegistry.getRenderer(slot.stack().m_41720_()).ifPresent(renderer -> renderer.render(slot.stack(), slot.slotContext(), pose, parent, buffers, light, limbSwing, limbSwingAmount, partial, age, headYaw, headPitch));
		});
	}
}
