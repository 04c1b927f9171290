// Stand-in for Minecraft's StringTag: only the members this mod calls.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
	public byte m_7060_() { return 8; }
	public Tag m_6426_() { return this; }
	public int m_263179_() { return 36 + 2 * value.length(); }
}
