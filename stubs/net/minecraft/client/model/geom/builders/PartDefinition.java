// Stand-in for Minecraft's PartDefinition: only the members this mod calls; a tree of cubes and poses that bakes into ModelParts.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
	private final List<float[]> cubes;
	private final PartPose pose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();

	PartDefinition(List<float[]> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

	public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) { return addOrReplaceChild(name, cubes, pose); }

	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
		PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes), pose);
		PartDefinition replaced = children.put(name, child);
		if (replaced != null) child.children.putAll(replaced.children);
		return child;
	}

	public PartDefinition m_171597_(String name) { return children.get(name); }

	public ModelPart m_171583_() {
		Map<String, ModelPart> baked = new LinkedHashMap<>();
		children.forEach((name, child) -> baked.put(name, child.m_171583_()));
		// Cubes reach the ModelPart as raw rows, unlike Minecraft, which bakes them into polygons
		// against the texture size.
		ModelPart part = new ModelPart(cubes, baked);
		part.m_171322_(pose);
		return part;
	}
}
