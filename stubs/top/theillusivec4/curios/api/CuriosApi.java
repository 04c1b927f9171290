// Stand-in for Curios' CuriosApi: only the members this mod calls.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public final class CuriosApi {
	private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

	// Entities whose type has curios slots each get one inventory, kept as long as the entity lives.
	public static synchronized LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
		Map<String, Integer> slots = CuriosInventory.slotsFor(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())));
		if (slots.isEmpty()) return LazyOptional.empty();
		ICuriosItemHandler inventory = INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory(e, slots));
		return LazyOptional.of(() -> inventory);
	}
}
