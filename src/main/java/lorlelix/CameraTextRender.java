package lorlelix;

import net.minecraft.client.renderer.MultiBufferSource;

import tc4revival.client.TCRenderTypes;

/** Buffers that draw the camera lens's text additively, through the lens render type of the glyphs' texture. */
public class CameraTextRender {
	public static MultiBufferSource additive(MultiBufferSource buffers) {
		return type -> buffers.m_6299_(type instanceof SpectralBuffers.Texture access && access.wg$texture().isPresent()
			? TCRenderTypes.lens(access.wg$texture().get()) : type);
	}
}
