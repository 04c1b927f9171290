// Stand-in for Minecraft's Camera: only the members this mod calls.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private final Vec3 position = new Vec3(0, 0, 0);
	private final Quaternionf rotation = new Quaternionf();

	public Vec3 m_90583_() { return position; }
	public Quaternionf m_253121_() { return rotation; }
}
