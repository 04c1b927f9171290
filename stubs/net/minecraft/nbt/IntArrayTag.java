// Stand-in for Minecraft's IntArrayTag: only the members this mod calls.
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayTag implements Tag {
	final int[] data;

	public IntArrayTag(int[] data) { this.data = data; }
	public byte m_7060_() { return 11; }
	public Tag m_6426_() { return new IntArrayTag(data.clone()); }
	public int m_263179_() { return 24 + 4 * data.length; }
	@Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
	@Override public int hashCode() { return Arrays.hashCode(data); }
}
