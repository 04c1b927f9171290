// Stand-in for Minecraft's NbtIo: only the members this mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
	public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException { out.writeByte(10); out.writeUTF(""); write(tag, out); }
	public static CompoundTag m_128928_(DataInput in) throws IOException {
		if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
		in.readUTF();
		return (CompoundTag) read(10, in);
	}

	private static void write(Tag t, DataOutput out) throws IOException {
		if (t instanceof ByteTag b) out.writeByte(b.value());
		else if (t instanceof IntTag i) out.writeInt(i.value());
		else if (t instanceof LongTag l) out.writeLong(l.value());
		else if (t instanceof DoubleTag d) out.writeDouble(d.value());
		else if (t instanceof StringTag s) out.writeUTF(s.value());
		else if (t instanceof IntArrayTag a) { out.writeInt(a.data.length); for (int v : a.data) out.writeInt(v); }
		else if (t instanceof ListTag l) { out.writeByte(l.elementType()); out.writeInt(l.size()); for (Tag e : l) write(e, out); }
		else if (t instanceof CompoundTag c) {
			for (String key : c.m_128431_()) { Tag v = c.m_128423_(key); out.writeByte(v.m_7060_()); out.writeUTF(key); write(v, out); }
			out.writeByte(0);
		}
	}

	private static Tag read(int type, DataInput in) throws IOException {
		// Reads only the tag types this stub models; short, float, byte array and long array tags
		// fail as unknown, though Minecraft reads them.
		switch (type) {
			case 1: return new ByteTag(in.readByte());
			case 3: return new IntTag(in.readInt());
			case 4: return new LongTag(in.readLong());
			case 6: return new DoubleTag(in.readDouble());
			case 8: return new StringTag(in.readUTF());
			case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
			case 9: { int t = in.readByte(), n = in.readInt(); ListTag l = new ListTag(); for (int i = 0; i < n; i++) l.add(read(t, in)); return l; }
			case 10: { CompoundTag c = new CompoundTag(); for (int t; (t = in.readByte()) != 0; ) { String key = in.readUTF(); c.m_128365_(key, read(t, in)); } return c; }
			default: throw new IOException("Unknown tag type " + type);
		}
	}
}
