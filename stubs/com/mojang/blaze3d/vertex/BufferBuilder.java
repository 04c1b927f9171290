// Stand-in for Minecraft's BufferBuilder: a vertex sink that counts the vertices it is given.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
	public int vertices;

	public VertexConsumer m_5483_(double x, double y, double z) { return this; }
	public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
	public VertexConsumer m_7421_(float u, float v) { return this; }
	public VertexConsumer m_7122_(int u, int v) { return this; }
	public VertexConsumer m_7120_(int u, int v) { return this; }
	public VertexConsumer m_5601_(float x, float y, float z) { return this; }
	public void m_5752_() { vertices++; }
	public void m_7404_(int r, int g, int b, int a) {}
	public void m_141991_() {}
}
