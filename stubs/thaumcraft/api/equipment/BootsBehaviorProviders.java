// Stand-in for Thaumcraft's API BootsBehaviorProviders: only the members this mod calls.
package thaumcraft.api.equipment;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import thaumcraft.api.Providers;

public final class BootsBehaviorProviders {
	public enum RepairDecision { ACCEPT, REJECT }
	public record MovementContext(boolean flying, boolean forward, boolean grounded, boolean hovering) {}
	public interface MovementProvider { float speed(MovementContext context, float current); }
	public record Movement(Predicate<ItemStack> applies, MovementProvider provider) {}
	public record RepairPolicy(Predicate<ItemStack> applies, BiFunction<ItemStack, ItemStack, RepairDecision> decide) {}
	public static final Providers<Movement> MOVEMENT = new Providers<>();
	public static final Providers<RepairPolicy> REPAIR = new Providers<>();

	public static void registerMovementProvider(String id, int priority, Predicate<ItemStack> applies, MovementProvider provider) { MOVEMENT.add(id, priority, new Movement(applies, provider)); }
	public static void registerRepairPolicy(String id, int priority, Predicate<ItemStack> applies, BiFunction<ItemStack, ItemStack, RepairDecision> decide) { REPAIR.add(id, priority, new RepairPolicy(applies, decide)); }

	public static Optional<RepairDecision> repair(ItemStack boots, ItemStack material) {
		return REPAIR.values().stream().filter(p -> p.applies().test(boots)).findFirst().map(p -> p.decide().apply(boots, material));
	}
}
