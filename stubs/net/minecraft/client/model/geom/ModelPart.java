// Stand-in for Minecraft's ModelPart: only the members this mod calls; cubes are posed through the PoseStack and sent to the consumer.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

/**
 * Cubes here are bare float arrays (origin in 0 to 2, size in 3 to 5, inflation in 6, all in
 * pixels) rather than Minecraft's Cube objects.
 */
public final class ModelPart {
	// corner indices (bit 0: x, bit 1: y, bit 2: z at the cube's far side) and the normal of each face
	private static final int[][] FACES = {{0, 1, 5, 4, 0, -1, 0}, {2, 6, 7, 3, 0, 1, 0}, {0, 2, 3, 1, 0, 0, -1}, {4, 5, 7, 6, 0, 0, 1}, {0, 4, 6, 2, -1, 0, 0}, {1, 3, 7, 5, 1, 0, 0}};
	public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
	public boolean f_104207_ = true, visible = true;
	private final List<float[]> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

	public ModelPart m_171324_(String name) { return getChild(name); }

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	public void m_171322_(PartPose pose) {
		f_104200_ = pose.x(); f_104201_ = pose.y(); f_104202_ = pose.z();
		f_104203_ = pose.xRot(); f_104204_ = pose.yRot(); f_104205_ = pose.zRot();
	}

	public void m_104315_(ModelPart other) {
		f_104200_ = other.f_104200_; f_104201_ = other.f_104201_; f_104202_ = other.f_104202_;
		f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
	}

	public void m_104299_(PoseStack pose) {
		pose.m_252880_(f_104200_ / 16, f_104201_ / 16, f_104202_ / 16);
		if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
	}

	public void m_104301_(PoseStack pose, VertexConsumer out, int light, int overlay) { render(pose, out, light, overlay); }
	public void render(PoseStack pose, VertexConsumer out, int light, int overlay) { render(pose, out, light, overlay, 1, 1, 1, 1); }

	public void render(PoseStack pose, VertexConsumer out, int light, int overlay, float r, float g, float b, float a) {
		if (!f_104207_ || !visible) return;
		pose.m_85836_();
		m_104299_(pose);
		PoseStack.Pose last = pose.m_85850_();
		for (float[] c : cubes)
			for (int[] face : FACES)
				for (int i = 0; i < 4; i++) {
					int corner = face[i];
					float x = (c[0] + ((corner & 1) == 0 ? -c[6] : c[3] + c[6])) / 16;
					float y = (c[1] + ((corner & 2) == 0 ? -c[6] : c[4] + c[6])) / 16;
					float z = (c[2] + ((corner & 4) == 0 ? -c[6] : c[5] + c[6])) / 16;
					// Every vertex gets texture coordinate 0,0 here, unlike Minecraft, whose cubes
					// carry the UVs of their texture offset.
					out.m_252986_(last.m_252922_(), x, y, z).m_85950_(r, g, b, a).m_7421_(0, 0).m_86008_(overlay).m_85969_(light)
							.m_252939_(last.m_252943_(), face[4], face[5], face[6]).m_5752_();
				}
		for (ModelPart child : children.values()) child.render(pose, out, light, overlay, r, g, b, a);
		pose.m_85849_();
	}
}
