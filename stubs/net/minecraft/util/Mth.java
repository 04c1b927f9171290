// Stand-in for Minecraft's Mth: only the members this mod calls.
package net.minecraft.util;

public class Mth {
	public static int m_14107_(double v) { return (int) Math.floor(v); }
	public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static float m_14179_(float t, float from, float to) { return from + t * (to - from); }
}
