// Stand-in for Thaumcraft's API WandTriggerRegistry: only the members this mod calls.
package thaumcraft.api.wands;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public final class WandTriggerRegistry {
	public record Trigger(Predicate<BlockState> matches, Function<UseOnContext, InteractionResult> action) {}
	public static final Map<ResourceLocation, Trigger> TRIGGERS = new LinkedHashMap<>();

	public static void register(ResourceLocation id, Predicate<BlockState> matches, Function<UseOnContext, InteractionResult> action) { TRIGGERS.put(id, new Trigger(matches, action)); }
}
