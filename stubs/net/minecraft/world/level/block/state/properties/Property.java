// Stand-in for Minecraft's Property: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final Class<T> type;
	private final List<T> values;

	protected Property(String name, Class<T> type, List<T> values) { this.name = name; this.type = type; this.values = List.copyOf(values); }
	public String m_61708_() { return name; }
	public Class<T> m_61709_() { return type; }
	public List<T> m_6908_() { return values; }
	/**
	 * Uses toString, upper case for plain enums; Minecraft uses lower-case serialized names.
	 */
	public String m_6940_(T value) { return value.toString(); }
	public Optional<T> m_6215_(String value) { return values.stream().filter(v -> m_6940_(v).equals(value)).findFirst(); }
	@Override public String toString() { return name; }
}
