// Stand-in for Curios' CuriosApi: only the members this mod calls.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public final class CuriosApi {
	private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

	public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
		if (!(entity instanceof Player)) return LazyOptional.empty();
		ICuriosItemHandler inventory = INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory(e, CuriosInventory.PLAYER_SLOTS));
		return LazyOptional.of(() -> inventory);
	}
}
