/*
 * Gives the composite render type an accessor for its private state and fulfils
 * SpectralBuffers.Texture by forwarding the texture query to that state.
 */
package lorlelix.mixin;

import java.util.Optional;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import lorlelix.SpectralBuffers;

/** Reads the texture retained by the render type's {@code CompositeState}. */
@Mixin(
        targets = "net.minecraft.client.renderer.RenderType$CompositeRenderType",
        remap = false
)
public abstract class RenderTextureMixin implements SpectralBuffers.Texture {
    @Accessor("state")
    protected abstract RenderType.CompositeState wg$state();

    @Override
    public Optional<ResourceLocation> wg$texture() {
        // The cast works only because StateTextureMixin makes the state class implement
        // SpectralBuffers.Texture; otherwise it would throw ClassCastException.
        return ((SpectralBuffers.Texture) (Object) wg$state()).wg$texture();
    }
}
