/*
 * Hooks the start of the armour layer's per-piece render call and cancels it for any piece the
 * client helper reports as hidden, so the wearer's other pieces still draw.
 */
package lorlelix.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lorlelix.WGMagicClient;

/** Skips rendering armour pieces that WGMagicClient reports as hidden. */
@Mixin(value = HumanoidArmorLayer.class, remap = false)
public abstract class InvisibleArmorMixin {
    @Inject(method = {"renderArmorPiece", "m_117118_"}, at = @At("HEAD"), cancellable = true)
    private void wg$hide(PoseStack pose, MultiBufferSource buffers, LivingEntity wearer,
                         EquipmentSlot slot, int light, HumanoidModel<?> model, CallbackInfo ci) {
        // The helper decides from this slot's stack and the wearer; cancelling at the head skips
        // the entire call for that one piece.
        if(WGMagicClient.hidden(wearer.m_6844_(slot), wearer)) ci.cancel();
    }
}
