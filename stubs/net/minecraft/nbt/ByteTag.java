// Stand-in for Minecraft's ByteTag: only the members this mod calls.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
	public Number number() { return value; }
	public byte m_7060_() { return 1; }
}
