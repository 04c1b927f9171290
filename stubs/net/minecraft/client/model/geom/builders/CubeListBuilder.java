// Stand-in for Minecraft's CubeListBuilder: only the members this mod calls; cubes kept as {x, y, z, w, h, d, grow, u, v, mirror}.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
	final List<float[]> cubes = new ArrayList<>();
	private int u, v;
	private boolean mirror;

	public static CubeListBuilder m_171558_() { return create(); }
	public static CubeListBuilder create() { return new CubeListBuilder(); }
	public CubeListBuilder m_171514_(int u, int v) { return texOffs(u, v); }
	public CubeListBuilder texOffs(int u, int v) { this.u = u; this.v = v; return this; }
	public CubeListBuilder m_171480_() { return mirror(); }
	public CubeListBuilder mirror() { return m_171555_(true); }
	public CubeListBuilder m_171555_(boolean mirror) { this.mirror = mirror; return this; }
	public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) { return addBox(x, y, z, width, height, depth); }
	public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) { return m_171488_(x, y, z, width, height, depth, new CubeDeformation(0)); }

	public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
		// Each cube keeps a single grow value for all three axes, unlike Minecraft's
		// CubeDeformation, which holds a separate grow per axis.
		cubes.add(new float[] {x, y, z, width, height, depth, grow.grow(), u, v, mirror ? 1 : 0});
		return this;
	}
}
