// Stand-in for Minecraft's PartPose: only the members this mod calls.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
	public static PartPose m_171419_(float x, float y, float z) { return new PartPose(x, y, z, 0, 0, 0); }
	public static PartPose m_171430_(float xRot, float yRot, float zRot) { return new PartPose(0, 0, 0, xRot, yRot, zRot); }
	public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) { return offsetAndRotation(x, y, z, xRot, yRot, zRot); }
	public static PartPose offsetAndRotation(float x, float y, float z, float xRot, float yRot, float zRot) { return new PartPose(x, y, z, xRot, yRot, zRot); }
}
