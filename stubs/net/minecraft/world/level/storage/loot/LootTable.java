// Stand-in for Minecraft's LootTable: only what block drops need. Reads data/<ns>/loot_tables/blocks/<id>.json from the
// class path and rolls its item entries, honouring block_state_property conditions.
package net.minecraft.world.level.storage.loot;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
	public static List<ItemStack> blockDrops(BlockState state) {
		List<ItemStack> out = new ArrayList<>();
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
		if (id == null) return out;
		try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream("data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json")) {
			if (in == null) return out;
			JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			if (table.has("pools")) for (JsonElement p : table.getAsJsonArray("pools")) {
				JsonObject pool = p.getAsJsonObject();
				if (!holds(pool, state)) continue;
				// A rolls value that is a number provider object, such as a uniform range, counts
				// as one roll here; Minecraft samples it.
				int rolls = pool.has("rolls") && pool.get("rolls").isJsonPrimitive() ? pool.get("rolls").getAsInt() : 1;
				// Every passing item entry drops once per roll, with functions such as set_count
				// ignored; Minecraft instead picks one entry per roll by weight and applies
				// functions.
				for (int r = 0; r < rolls; r++) for (JsonElement e : pool.getAsJsonArray("entries")) {
					JsonObject entry = e.getAsJsonObject();
					if (entry.get("type").getAsString().equals("minecraft:item") && holds(entry, state))
						out.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()))));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Bad loot table for " + id, e);
		}
		return out;
	}

	// only block_state_property conditions are checked; the others (survives_explosion ...) hold here
	private static boolean holds(JsonObject part, BlockState state) {
		if (!part.has("conditions")) return true;
		for (JsonElement c : part.getAsJsonArray("conditions")) {
			JsonObject condition = c.getAsJsonObject();
			if (!condition.get("condition").getAsString().equals("minecraft:block_state_property") || !condition.has("properties")) continue;
			for (Map.Entry<String, JsonElement> want : condition.getAsJsonObject("properties").entrySet())
				for (Map.Entry<Property<?>, Comparable<?>> have : state.m_61148_().entrySet())
					if (have.getKey().m_61708_().equals(want.getKey()) && !name(have.getKey(), have.getValue()).equals(want.getValue().getAsString())) return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) { return property.m_6940_((T) value); }
}
