// Stand-in for Minecraft's PoseStack: only the members this mod calls, with real matrix math through JOML.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() { poses.add(new Pose(new Matrix4f(), new Matrix3f())); }

	public void m_85836_() { pushPose(); }
	public void pushPose() { Pose last = m_85850_(); poses.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal))); }
	public void m_85849_() { popPose(); }
	public void popPose() { poses.removeLast(); }
	public Pose m_85850_() { return poses.getLast(); }
	public void m_85837_(double x, double y, double z) { translate(x, y, z); }
	public void translate(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
	public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); }
	public void m_85841_(float x, float y, float z) { scale(x, y, z); }
	public void m_252781_(Quaternionf rotation) { mulPose(rotation); }

	/**
	 * Minecraft leaves the normal matrix alone for an equal positive scale and otherwise scales it
	 * by the inverse scale times the inverse cube root of that scale's product; this stub takes
	 * the plain inverse.
	 */
	public void scale(float x, float y, float z) {
		Pose last = m_85850_();
		last.pose.scale(x, y, z);
		// normals take the inverse scale; a flat (zero) axis leaves them as they are
		if (x != 0 && y != 0 && z != 0) last.normal.scale(1 / x, 1 / y, 1 / z);
	}

	public void mulPose(Quaternionf rotation) {
		Pose last = m_85850_();
		last.pose.rotate(rotation);
		last.normal.rotate(rotation);
	}

	public static final class Pose {
		private final Matrix4f pose;
		private final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

		public Matrix4f m_252922_() { return pose; }
		public Matrix3f m_252943_() { return normal; }
	}
}
