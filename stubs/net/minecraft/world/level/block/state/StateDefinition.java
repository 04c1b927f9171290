// Stand-in for Minecraft's StateDefinition: only the members this mod calls. Keeps one state per combination of values.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final O owner;
	private final List<Property<?>> properties;
	private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;
	private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

	private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { this.owner = owner; this.properties = properties; this.factory = factory; }

	public S m_61090_() {
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		for (Property<?> p : properties) values.put(p, p.m_6908_().get(0));
		return state(values);
	}
	public S any() { return m_61090_(); }
	/**
	 * This stub builds states lazily on first request, while Minecraft makes every combination up
	 * front.
	 */
	S state(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(Collections.unmodifiableMap(new LinkedHashMap<>(values)), v -> factory.apply(owner, v)); }

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new java.util.ArrayList<>();

		public Builder(O owner) { this.owner = owner; }
		/**
		 * This stub does no name or duplicate check, while Minecraft's builder throws on these.
		 */
		public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }
		public Builder<O, S> add(Property<?>... added) { return m_61104_(added); }
		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(owner, List.copyOf(properties), factory); }
	}
}
