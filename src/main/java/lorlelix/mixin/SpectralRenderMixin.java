/*
 * Replaces the buffer source that each living entity is rendered with by the one
 * SpectralBuffers.forEntity builds for that entity.
 */
package lorlelix.mixin;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import lorlelix.SpectralBuffers;

/** Draws a spectral cloak's wearer through {@link SpectralBuffers}. */
@Mixin(value = LivingEntityRenderer.class, remap = false)
public class SpectralRenderMixin {
    /**
     * Both the readable name and the SRG name are listed because remap is off. At HEAD, the
     * returned value replaces the method's buffer-source argument before any of its code uses it.
     */
    @ModifyVariable(method = {"render", "m_7392_"}, at = @At("HEAD"), argsOnly = true)
    private MultiBufferSource wg$spectral(MultiBufferSource buffers, LivingEntity wearer) {
        return SpectralBuffers.forEntity(buffers, wearer);
    }
}
