// Stand-in for Minecraft's Rotation: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

	// quarter turns clockwise, on the horizontal 2D index (south, west, north, east)
	public Direction m_55954_(Direction d) { return d.m_122434_() == Direction.Axis.Y ? d : Direction.m_122407_(d.m_122416_() + ordinal()); }
}
