/*
 * Last link of the texture chain: the texture shard answers SpectralBuffers.Texture with its own
 * cutout texture through a shadowed method.
 */
package lorlelix.mixin;

import java.util.Optional;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import lorlelix.SpectralBuffers;

@Mixin(value = RenderStateShard.EmptyTextureStateShard.class, remap = false)
public abstract class TextureShardMixin implements SpectralBuffers.Texture {
    @Shadow(aliases = "m_142706_")
    protected abstract Optional<ResourceLocation> cutoutTexture();

    @Override
    public Optional<ResourceLocation> wg$texture() {
        // The shadow alias lets this call bind under either method name.
        return cutoutTexture();
    }
}
