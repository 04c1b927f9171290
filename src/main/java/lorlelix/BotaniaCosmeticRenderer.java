/*
 * Draws an attached cosmetic item on a humanoid model through Botania's accessory render registry,
 * and returns true only when something was drawn. It returns false unless the stack's item is
 * CosmeticAttachable, the parent's model is a HumanoidModel, a cosmetic is stored and a renderer
 * is registered for it.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

import vazkii.botania.api.item.CosmeticAttachable;
import vazkii.botania.client.render.AccessoryRenderRegistry;

public class BotaniaCosmeticRenderer {
    public static <T extends LivingEntity, M extends EntityModel<T>> boolean render(ItemStack stack, SlotContext context, PoseStack pose, RenderLayerParent<T, M> parent, MultiBufferSource buffers, int light, float swing, float amount, float partial, float age, float yaw, float pitch) {
        if (!(stack.m_41720_() instanceof CosmeticAttachable attachable) || !(parent.m_7200_() instanceof HumanoidModel<?> human)) return false;
        var cosmetic = attachable.getCosmeticItem(stack);
        if (cosmetic.m_41619_()) return false;
        var renderer = AccessoryRenderRegistry.get(cosmetic);
        if (renderer == null) return false;
        // m_85836_ and m_85849_ bracket the draw, and finally runs the second even if doRender
        // throws, so the caller's pose stack stays balanced.
        pose.m_85836_();
        try { renderer.doRender(human, cosmetic, context.entity(), pose, buffers, light, swing, amount, partial, age, yaw, pitch); }
        finally { pose.m_85849_(); }
        return true;
    }
}
