// Stand-in for Minecraft's BufferBuilder: a vertex sink that keeps the position and colour of each vertex it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
	public final List<Vector3f> positions = new ArrayList<>();
	public final List<Integer> colors = new ArrayList<>();
	private final Vector3f position = new Vector3f();
	private int color = -1;

	public VertexConsumer m_5483_(double x, double y, double z) { position.set(x, y, z); return this; }
	public VertexConsumer m_6122_(int r, int g, int b, int a) { color = a << 24 | r << 16 | g << 8 | b; return this; }
	public VertexConsumer m_7421_(float u, float v) { return this; }
	public VertexConsumer m_7122_(int u, int v) { return this; }
	public VertexConsumer m_7120_(int u, int v) { return this; }
	public VertexConsumer m_5601_(float x, float y, float z) { return this; }
	public void m_5752_() { positions.add(new Vector3f(position)); colors.add(color); color = -1; }
	/**
	 * This stub ignores the call, so no default colour applies. In Minecraft it fixes the colour
	 * of the vertices that follow.
	 */
	public void m_7404_(int r, int g, int b, int a) {}
	public void m_141991_() {}
}
