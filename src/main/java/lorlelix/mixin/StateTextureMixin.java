/*
 * Middle link of the texture chain: reaches the composite state's texture shard through an
 * accessor and forwards the texture query to it.
 */
package lorlelix.mixin;

import java.util.Optional;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import lorlelix.SpectralBuffers;

/** Reads the texture retained by the CompositeState's texture shard. */
@Mixin(value = RenderType.CompositeState.class, remap = false)
public abstract class StateTextureMixin implements SpectralBuffers.Texture {
    @Accessor("textureState")
    protected abstract RenderStateShard.EmptyTextureStateShard wg$textureState();

    @Override
    public Optional<ResourceLocation> wg$texture() {
        // The cast depends on TextureShardMixin adding SpectralBuffers.Texture to the shard class;
        // the shard's result, possibly empty, is returned unchanged.
        return ((SpectralBuffers.Texture) wg$textureState()).wg$texture();
    }
}
