// Stand-in for Curios' per-entity curios inventory: slot type -> stacks, kept per entity by CuriosApi.
package top.theillusivec4.curios.common;

import host.DataFiles;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosInventory implements ICuriosItemHandler {
	// Curios' own slot presets every player has; the rest comes from data.
	private static final Map<String, Integer> PLAYER_PRESETS = Map.of("belt", 1, "ring", 2);
	private static Map<String, Map<String, Integer>> entitySlots;

	private final LivingEntity entity;
	private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

	public CuriosInventory(LivingEntity entity, Map<String, Integer> slots) {
		this.entity = entity;
		new TreeMap<>(slots).forEach((id, size) -> curios.put(id, new Stacks(size)));
	}

	public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(curios.get(identifier)); }
	public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) { return findCurios(filter).stream().findFirst(); }

	public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
		List<SlotResult> found = new ArrayList<>();
		curios.forEach((id, handler) -> {
			for (int i = 0; i < handler.getStacks().getSlots(); i++) {
				ItemStack stack = handler.getStacks().getStackInSlot(i);
				// Every result is marked visible; Curios takes this from the slot's render toggle.
				if (!stack.m_41619_() && filter.test(stack)) found.add(new SlotResult(new SlotContext(id, entity, i, false, true), stack));
			}
		});
		return found;
	}

	// Slot id -> size for an entity type id: data/<ns>/curios/entities/*.json ("entities", "slots") with sizes from
	// data/<ns>/curios/slots/<slot>.json ("size", default 1), plus Curios' presets for players.
	public static synchronized Map<String, Integer> slotsFor(String entityType) {
		if (entitySlots == null) {
			Map<String, Integer> sizes = new HashMap<>();
			List<JsonObject> entities = new ArrayList<>();
			read("slots", (id, json) -> sizes.put(id, json.has("size") ? json.get("size").getAsInt() : 1));
			read("entities", (id, json) -> entities.add(json));
			entitySlots = new HashMap<>();
			entitySlots.put("minecraft:player", new HashMap<>(PLAYER_PRESETS));
			for (JsonObject json : entities)
				for (JsonElement type : json.getAsJsonArray("entities"))
					for (JsonElement slot : json.getAsJsonArray("slots"))
						entitySlots.computeIfAbsent(type.getAsString(), t -> new HashMap<>()).put(slot.getAsString(), sizes.getOrDefault(slot.getAsString(), 1));
		}
		return entitySlots.getOrDefault(entityType, Map.of());
	}

	private static void read(String folder, java.util.function.BiConsumer<String, JsonObject> reader) {
		DataFiles.json("curios/" + folder).forEach((id, json) -> reader.accept(id.m_135815_(), json.getAsJsonObject()));
	}

	/**
	 * Holds only plain stacks: Curios' handler also keeps cosmetic stacks and per-slot render
	 * toggles, and can change size.
	 */
	public static class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
		private final ItemStack[] stacks;
		public Stacks(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }
		public IDynamicStackHandler getStacks() { return this; }
		public int getSlots() { return stacks.length; }
		public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
		public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
	}
}
