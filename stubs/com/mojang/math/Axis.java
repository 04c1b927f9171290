// Stand-in for Mojang's Axis: only the members this mod calls.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
	Axis XP = r -> new Quaternionf().rotationX(r), f_252529_ = XP;
	Axis YP = r -> new Quaternionf().rotationY(r), f_252436_ = YP;
	Axis ZP = r -> new Quaternionf().rotationZ(r), f_252403_ = ZP;

	Quaternionf rotation(float radians);
	default Quaternionf m_252961_(float radians) { return rotation(radians); }
	default Quaternionf rotationDegrees(float degrees) { return m_252961_((float) Math.toRadians(degrees)); }
	default Quaternionf m_252977_(float degrees) { return rotationDegrees(degrees); }
}
