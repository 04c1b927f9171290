// Stand-in for Minecraft's CompoundTag: only the members this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
	/**
	 * Keeps insertion order, where Minecraft's compound uses a hash map with no set order.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte m_7060_() { return 10; }
	public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.m_6426_())); return c; }
	public int m_263179_() { return 48 + tags.entrySet().stream().mapToInt(e -> 64 + 2 * e.getKey().length() + e.getValue().m_263179_()).sum(); }
	public Set<String> m_128431_() { return tags.keySet(); }
	public Tag m_128423_(String key) { return tags.get(key); }
	/**
	 * Accepts a null value, which Minecraft rejects with an exception.
	 */
	public Tag put(String key, Tag value) { return tags.put(key, value); }
	public Tag m_128365_(String key, Tag value) { return put(key, value); }
	public void m_128344_(String key, byte v) { m_128365_(key, new ByteTag(v)); }
	public void putInt(String key, int v) { m_128365_(key, new IntTag(v)); }
	public void m_128405_(String key, int v) { putInt(key, v); }
	public void putLong(String key, long v) { m_128365_(key, new LongTag(v)); }
	public void m_128356_(String key, long v) { putLong(key, v); }
	public void m_128347_(String key, double v) { m_128365_(key, new DoubleTag(v)); }
	public void m_128359_(String key, String v) { m_128365_(key, new StringTag(v)); }
	public void putBoolean(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }
	public void m_128379_(String key, boolean v) { putBoolean(key, v); }
	public void m_128385_(String key, int[] v) { m_128365_(key, new IntArrayTag(v)); }
	public void m_128362_(String key, UUID id) { long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits(); m_128385_(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}); }
	public boolean contains(String key) { return tags.containsKey(key); }
	public boolean m_128441_(String key) { return contains(key); }
	public boolean m_128425_(String key, int type) { Tag t = tags.get(key); return t != null && (t.m_7060_() == type || type == 99 && t instanceof NumericTag); }
	public boolean m_128403_(String key) { return tags.get(key) instanceof IntArrayTag a && a.data.length == 4; }
	private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.number() : 0; }
	public int getInt(String key) { return number(key).intValue(); }
	public int m_128451_(String key) { return getInt(key); }
	public byte m_128445_(String key) { return number(key).byteValue(); }
	public long getLong(String key) { return number(key).longValue(); }
	public long m_128454_(String key) { return getLong(key); }
	public double m_128459_(String key) { return number(key).doubleValue(); }
	public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
	public boolean m_128471_(String key) { return getBoolean(key); }
	public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
	public int[] m_128465_(String key) { return tags.get(key) instanceof IntArrayTag a ? a.data : new int[0]; }
	public UUID m_128342_(String key) { int[] a = m_128465_(key); return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL); }
	public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
	public CompoundTag m_128469_(String key) { return getCompound(key); }
	public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag(); }
	public void m_128473_(String key) { tags.remove(key); }
	public CompoundTag m_128391_(CompoundTag other) {
		other.tags.forEach((k, v) -> tags.put(k, v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine ? mine.m_128391_(c) : v.m_6426_()));
		return this;
	}
	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
	@Override public int hashCode() { return tags.hashCode(); }
	/**
	 * Prints Java map form, not Minecraft's SNBT text.
	 */
	@Override public String toString() { return tags.toString(); }
}
