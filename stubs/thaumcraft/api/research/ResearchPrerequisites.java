// Stand-in for Thaumcraft's API ResearchPrerequisites: only the members this mod calls.
package thaumcraft.api.research;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import tc4revival.research.ResearchCatalogs;
import tc4revival.research.ResearchDefinition;

public final class ResearchPrerequisites {
	public record Parents(List<String> visible, List<String> hidden) {}
	public interface Rule { Parents apply(ResearchDefinition entry, ResearchCatalogs.Catalog catalog, Parents parents); }
	public static final Map<ResourceLocation, Rule> RULES = new LinkedHashMap<>();

	public static void register(ResourceLocation id, Rule rule) { RULES.put(id, rule); }
}
