// Stand-in for the Thaumcraft revival's SpecialMining: ore drops turned into clusters by registered rules.
package tc4revival.content;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class SpecialMining {
	private record Rule(Predicate<ItemStack> matches, Supplier<ItemStack> result, int multiplier) {}
	private static final Map<ResourceLocation, Rule> RULES = new LinkedHashMap<>();

	static {
		// the revival's own branches come first: forge:ores/<metal> mines into its native cluster
		for (ClusterType type : ClusterType.values()) {
			String metal = type.name().toLowerCase(Locale.ROOT);
			register(new ResourceLocation("thaumcraft", metal), s -> s.m_204117_(ItemTags.create(new ResourceLocation("forge", "ores/" + metal))), () -> new ItemStack(TCItems.cluster(type)), 1);
		}
	}

	public static synchronized void register(ResourceLocation id, Predicate<ItemStack> matches, Supplier<ItemStack> result, int multiplier) { RULES.put(id, new Rule(matches, result, multiplier)); }

	public static synchronized ItemStack apply(ItemStack drop, int chance, RandomSource random) {
		for (Rule rule : RULES.values()) {
			if (chance <= 0 || !rule.matches().test(drop)) continue;
			ItemStack out = rule.result().get().m_41777_();
			out.m_41764_(drop.m_41613_() * rule.multiplier());
			return out;
		}
		return drop.m_41777_();
	}
}
