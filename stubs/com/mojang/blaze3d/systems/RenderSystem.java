// Stand-in for Minecraft's RenderSystem: only the members this mod calls; GL state calls are accepted, nothing is drawn.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	private static final float[] shaderColor = {1, 1, 1, 1};

	public static void enableBlend() {}
	public static void disableBlend() {}
	public static void defaultBlendFunc() {}
	public static void setShaderColor(float r, float g, float b, float a) { shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a; }
}
