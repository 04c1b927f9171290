// Stand-in for Thaumcraft's API NaturalGenerationRules: only the members this mod calls.
package thaumcraft.api.worldgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.Block;
import thaumcraft.api.Providers;

public final class NaturalGenerationRules {
	public record Soil(String feature, Predicate<Block> allowed) {}
	public static final Providers<Soil> SOILS = new Providers<>();

	public static void registerSoil(String id, int priority, String feature, Predicate<Block> allowed) { SOILS.add(id, priority, new Soil(feature, allowed)); }
}
