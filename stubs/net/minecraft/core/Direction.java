// Stand-in for Minecraft's Direction: only the members this mod calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private static final List<Direction> BY_2D = List.of(SOUTH, WEST, NORTH, EAST);
	private final int x, y, z;

	Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
	public int m_122429_() { return x; }
	public int m_122430_() { return y; }
	public int m_122431_() { return z; }
	public Direction getOpposite() { return values()[ordinal() ^ 1]; }
	public Direction m_122424_() { return getOpposite(); }
	public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
	public Axis m_122434_() { return getAxis(); }
	public int get3DDataValue() { return ordinal(); }
	public int m_122411_() { return get3DDataValue(); }
	public int m_122416_() { return BY_2D.indexOf(this); }
	public float m_122435_() { return (m_122416_() & 3) * 90; }
	public String m_122433_() { return name().toLowerCase(Locale.ROOT); }
	public String m_7912_() { return m_122433_(); }
	public static Direction m_122376_(int i) { return values()[Math.abs(i % 6)]; }
	public static Direction m_122407_(int i) { return BY_2D.get(Math.abs(i % 4)); }
	public static Direction m_122402_(String name) { for (Direction d : values()) if (d.m_122433_().equals(name)) return d; return null; }

	public enum Axis {
		X, Y, Z;
		public boolean m_122479_() { return this != Y; }
	}

	public enum Plane implements Iterable<Direction> {
		HORIZONTAL;
		@Override public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
	}
}
