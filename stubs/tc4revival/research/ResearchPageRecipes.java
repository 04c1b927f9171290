// Stand-in for the Thaumcraft revival's ResearchPageRecipes: the recipe views shown on research pages.
package tc4revival.research;

import java.util.Map;
import tc4revival.research.ResearchPage.Recipe;
import tc4revival.research.ResearchPage.Sequence;

public final class ResearchPageRecipes {
	public interface Definition {}
	public record Entry(String key, String legacyClass, Definition definition) {}
	public record Crafting(String kind, Recipe output, Sequence ingredients, String research, Map<String, Integer> aspects, int width, int height, boolean mirrored, boolean matchesInputNbt) implements Definition {}
	public record Infusion(String research, Recipe input, Recipe output, Sequence ingredients, Map<String, Integer> aspects, int instability) implements Definition {}
	public record Crucible(String research, Recipe catalyst, Recipe output, Map<String, Integer> aspects) implements Definition {}
	public record Enchanting(String research, String enchantmentId, String enchantmentName, int maxLevel, int baseXp, int instability, Map<String, Integer> aspects, Sequence ingredients) implements Definition {}
	public record Compound(Map<String, Integer> aspects, int width, int height, int depth, Sequence blocks) implements Definition {}
}
