// Stand-in for Minecraft's ItemProperties: only the members this mod calls; properties are kept per item and id.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
	private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

	public static ClampedItemPropertyFunction register(Item item, ResourceLocation id, ClampedItemPropertyFunction property) {
		PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(id, property);
		return property;
	}

	public static ClampedItemPropertyFunction m_117829_(Item item, ResourceLocation id) { return PROPERTIES.getOrDefault(item, Map.of()).get(id); }
}
