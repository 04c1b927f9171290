// Stand-in for Minecraft's EntityModelSet: only the members this mod calls; bakes the layer definitions registered with it.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	private final Map<ModelLayerLocation, LayerDefinition> roots = new ConcurrentHashMap<>();

	public void register(ModelLayerLocation layer, LayerDefinition definition) { roots.put(layer, definition); }

	public ModelPart m_171103_(ModelLayerLocation layer) {
		LayerDefinition definition = roots.get(layer);
		if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
		return definition.m_171564_();
	}
}
