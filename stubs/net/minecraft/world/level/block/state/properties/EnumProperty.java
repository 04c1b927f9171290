// Stand-in for Minecraft's EnumProperty: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
	protected EnumProperty(String name, Class<T> type, List<T> values) { super(name, type, values); }
	public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> type) { return new EnumProperty<>(name, type, List.of(type.getEnumConstants())); }
	/**
	 * Lowercases the constant's name; Minecraft uses its getSerializedName instead.
	 */
	@Override public String m_6940_(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
