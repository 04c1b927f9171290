// Stand-in for Curios' per-entity curios inventory: slot type -> stacks, kept per entity by CuriosApi.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosInventory implements ICuriosItemHandler {
	// Player slot types and sizes: this mod's curios data (cloak, shoulders, vambraces, title) plus Curios' belt and ring.
	public static final Map<String, Integer> PLAYER_SLOTS = Map.of("cloak", 1, "shoulders", 1, "vambraces", 1, "title", 1, "belt", 1, "ring", 2);

	private final LivingEntity entity;
	private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

	public CuriosInventory(LivingEntity entity, Map<String, Integer> slots) {
		this.entity = entity;
		slots.keySet().stream().sorted().forEach(id -> curios.put(id, new Stacks(slots.get(id))));
	}

	public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(curios.get(identifier)); }
	public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) { return findCurios(filter).stream().findFirst(); }

	public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
		List<SlotResult> found = new ArrayList<>();
		curios.forEach((id, handler) -> {
			for (int i = 0; i < handler.getStacks().getSlots(); i++) {
				ItemStack stack = handler.getStacks().getStackInSlot(i);
				if (!stack.m_41619_() && filter.test(stack)) found.add(new SlotResult(new SlotContext(id, entity, i, false, true), stack));
			}
		});
		return found;
	}

	public static class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
		private final ItemStack[] stacks;
		public Stacks(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }
		public IDynamicStackHandler getStacks() { return this; }
		public int getSlots() { return stacks.length; }
		public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
		public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
	}
}
