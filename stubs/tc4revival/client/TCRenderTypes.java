// Stand-in for the Thaumcraft revival's TCRenderTypes: translucent entity render types.
package tc4revival.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class TCRenderTypes {
	public static RenderType primalSprite(ResourceLocation texture) { return RenderType.m_110473_(texture); }
	public static RenderType softParticle(ResourceLocation texture) { return RenderType.m_110473_(texture); }
	public static RenderType lens(ResourceLocation texture) { return RenderType.m_110473_(texture); }
}
