// Stand-in for the Thaumcraft revival's EntityAspects: an entity's aspects from data/<ns>/entity_aspects/*.json, in the item aspects' form.
package tc4revival.aspect.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;

import host.DataFiles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.item.ItemAspects;

public final class EntityAspects {
	public record Resolved(AspectAmounts aspects, int scanHash) {}
	private static Map<EntityType<?>, AspectAmounts> direct;

	// The aspects of the entity's type, with a scan hash of the type's id; empty for a type no entry names. A later entry for a type replaces an earlier one.
	public static synchronized Optional<Resolved> resolve(Entity entity) {
		if (direct == null) {
			direct = new HashMap<>();
			for (JsonElement file : DataFiles.json("entity_aspects").values())
				for (JsonElement element : file.getAsJsonObject().getAsJsonArray("entries")) {
					AspectAmounts amounts = ItemAspects.amounts(element.getAsJsonObject());
					for (JsonElement name : element.getAsJsonObject().getAsJsonArray("entities")) {
						ResourceLocation id = new ResourceLocation(name.getAsString());
						if (ForgeRegistries.ENTITY_TYPES.containsKey(id)) direct.put(ForgeRegistries.ENTITY_TYPES.getValue(id), amounts);
					}
				}
		}
		return Optional.ofNullable(direct.get(entity.m_6095_())).map(aspects -> new Resolved(aspects.copy(), ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).hashCode()));
	}
}
