// Stand-in for Thaumcraft's API ResearchRecipeViews: only the members this mod calls.
package thaumcraft.api.research;

import java.util.function.BiPredicate;
import java.util.function.UnaryOperator;
import tc4revival.research.ResearchPage;
import tc4revival.research.ResearchPageRecipes;
import thaumcraft.api.Providers;

public final class ResearchRecipeViews {
	public static final Providers<UnaryOperator<ResearchPageRecipes.Entry>> RECIPE_VIEWS = new Providers<>();
	public static final Providers<BiPredicate<String, ResearchPage>> PAGE_VISIBILITY = new Providers<>();

	public static void registerRecipeView(String id, int priority, UnaryOperator<ResearchPageRecipes.Entry> view) { RECIPE_VIEWS.add(id, priority, view); }
	public static void registerPageVisibility(String id, int priority, BiPredicate<String, ResearchPage> visible) { PAGE_VISIBILITY.add(id, priority, visible); }
}
