// Stand-in for Minecraft's LayerDefinition: only the members this mod calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
	private final MeshDefinition mesh;

	private LayerDefinition(MeshDefinition mesh) { this.mesh = mesh; }

	public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) { return create(mesh, textureWidth, textureHeight); }
	/**
	 * The texture width and height are dropped here, unlike Minecraft, which keeps them for baking
	 * cube UVs.
	 */
	public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) { return new LayerDefinition(mesh); }
	public ModelPart m_171564_() { return bakeRoot(); }
	public ModelPart bakeRoot() { return mesh.m_171576_().m_171583_(); }
}
