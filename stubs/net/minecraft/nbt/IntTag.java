// Stand-in for Minecraft's IntTag: only the members this mod calls.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
	public Number number() { return value; }
	public byte m_7060_() { return 3; }
}
