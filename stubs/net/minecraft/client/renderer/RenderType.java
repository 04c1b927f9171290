// Stand-in for Minecraft's RenderType: only the members this mod calls; one shared instance per kind and texture.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
	private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();

	protected RenderType(String name) { super(name); }

	private static RenderType textured(String kind, ResourceLocation texture) {
		// Each type carries only a texture shard, with no shader, blending, culling or lightmap
		// state as Minecraft's composite types have, so types differ only by name and texture.
		return TYPES.computeIfAbsent(kind + "[" + texture + "]", name -> new CompositeRenderType(name, new CompositeState(new TextureStateShard(texture))));
	}

	public static RenderType m_110458_(ResourceLocation texture) { return entityCutoutNoCull(texture); }
	public static RenderType entityCutoutNoCull(ResourceLocation texture) { return textured("entity_cutout_no_cull", texture); }
	public static RenderType m_110473_(ResourceLocation texture) { return entityTranslucent(texture); }
	public static RenderType entityTranslucent(ResourceLocation texture) { return textured("entity_translucent", texture); }
	public static RenderType m_110488_(ResourceLocation texture) { return textured("eyes", texture); }
	public static RenderType m_110499_() { return textured("entity_glint", new ResourceLocation("minecraft", "textures/misc/enchanted_glint_entity.png")); }
	public boolean m_5492_() { return false; }

	public static final class CompositeState {
		private final RenderStateShard.EmptyTextureStateShard textureState;

		CompositeState(RenderStateShard.EmptyTextureStateShard textureState) { this.textureState = textureState; }
	}

	static final class CompositeRenderType extends RenderType {
		private final CompositeState state;

		CompositeRenderType(String name, CompositeState state) { super(name); this.state = state; }
	}
}
