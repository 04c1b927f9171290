// Stand-in for Minecraft's LongTag: only the members this mod calls.
package net.minecraft.nbt;

public record LongTag(long value) implements NumericTag {
	public Number number() { return value; }
	public byte m_7060_() { return 4; }
}
