// Stand-in for Forge's ModelData: property values a block entity hands its model.
package net.minecraftforge.client.model.data;

import java.util.HashMap;
import java.util.Map;

public final class ModelData {
	public static final ModelData EMPTY = new ModelData(Map.of());
	private final Map<ModelProperty<?>, Object> properties;
	private ModelData(Map<ModelProperty<?>, Object> properties) { this.properties = properties; }
	public static Builder builder() { return new Builder(); }
	@SuppressWarnings("unchecked")
	public <T> T get(ModelProperty<T> property) { return (T) properties.get(property); }

	public static final class Builder {
		private final Map<ModelProperty<?>, Object> properties = new HashMap<>();
		/**
		 * Stores any value; Forge's builder first tests it against the property's predicate.
		 */
		public <T> Builder with(ModelProperty<T> property, T value) { properties.put(property, value); return this; }
		public ModelData build() { return new ModelData(Map.copyOf(properties)); }
	}
}
