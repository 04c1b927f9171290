// Stand-in for Minecraft's RenderStateShard: only the members this mod and its mixins reach; a texture shard keeps its texture.
package net.minecraft.client.renderer;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
	protected final String name;

	protected RenderStateShard(String name) { this.name = name; }

	public String toString() { return name; }

	public static class EmptyTextureStateShard extends RenderStateShard {
		public EmptyTextureStateShard() { super("texture"); }
		protected Optional<ResourceLocation> m_142706_() { return Optional.empty(); }
	}

	public static class TextureStateShard extends EmptyTextureStateShard {
		private final Optional<ResourceLocation> texture;

		public TextureStateShard(ResourceLocation texture) { this.texture = Optional.of(texture); }
		protected Optional<ResourceLocation> m_142706_() { return texture; }
	}
}
