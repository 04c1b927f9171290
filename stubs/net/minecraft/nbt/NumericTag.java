// Stand-in for Minecraft's NumericTag: only the members this mod calls.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
	Number number();
	default Tag m_6426_() { return this; }
	default int m_263179_() { return 16; }
}
