// Stand-in for the Thaumcraft revival's ResearchDefinition: one research entry of the catalogue.
package tc4revival.research;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import tc4revival.aspect.recipe.RecipeAspectData;

public record ResearchDefinition(String key, String category, List<String> parents, Set<Flag> flags) {
	public enum Flag { HIDDEN }
	public record Stack(RecipeAspectData.Key key, int count, boolean wildcard, Optional<String> nbt, Optional<String> name) {}

	public boolean has(Flag flag) { return flags.contains(flag); }
}
