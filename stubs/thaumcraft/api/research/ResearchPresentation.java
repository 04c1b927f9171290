// Stand-in for Thaumcraft's API ResearchPresentation: only the members this mod calls.
package thaumcraft.api.research;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import tc4revival.research.ResearchDefinition;
import thaumcraft.api.Providers;

public final class ResearchPresentation {
	public record Node(ResearchDefinition research) {}
	public record Search(BooleanSupplier active, BiPredicate<String, Node> filter) {}
	public record Background(String category, Supplier<Optional<String>> texture) {}
	public static final Providers<Search> SEARCHES = new Providers<>();
	public static final Providers<Background> BACKGROUNDS = new Providers<>();

	public static void registerSearch(String id, int priority, BooleanSupplier active, BiPredicate<String, Node> filter) { SEARCHES.add(id, priority, new Search(active, filter)); }
	public static void registerBackground(String id, int priority, String category, Supplier<Optional<String>> texture) { BACKGROUNDS.add(id, priority, new Background(category, texture)); }
}
