// Stand-in for CB Multipart's PartRenderer: only the members this mod calls.
package codechicken.multipart.api.part.render;

import codechicken.multipart.api.part.MultiPart;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;

public interface PartRenderer<T extends MultiPart> {
	default void renderDynamic(T part, PoseStack pose, MultiBufferSource buffers, int light, int overlay, float partialTicks) {}
}
