// Stand-in for Minecraft's DoubleTag: only the members this mod calls.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
	public Number number() { return value; }
	public byte m_7060_() { return 6; }
}
