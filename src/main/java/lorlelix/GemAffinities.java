/*
 * Maps items to sets of aspect names they favour and reject. Data-driven recipes are checked
 * first, and an ordered table of forge gem tags is the fallback.
 */
package lorlelix;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GemAffinities
{
	public record Definition(Set<String> affinities, Set<String> aversions)
	{}

	/**
	 * Insertion order is lookup order, and re-registering a tag replaces its value without moving
	 * it.
	 */
	public static final Map<ResourceLocation, Definition> TAGS = new LinkedHashMap<>();

	static
	{
		register("forge:gems/diamond", "ordo perditio", "");
		register("forge:gems/emerald", "ordo terra", "aqua perditio");
		register("forge:gems/quartz", "perditio ignis", "ordo aqua");
		register("forge:gems/certus_quartz", "ordo aer", "perditio ignis");
		register("forge:gems/topaz", "aer ignis", "perditio aqua");
		register("forge:gems/amber", "aer terra", "perditio");
		register("forge:gems/peridot", "terra", "perditio ignis");
		register("forge:gems/malachite", "terra aqua", "perditio ignis");
		register("forge:gems/ruby", "ignis", "perditio aqua");
		register("forge:gems/sapphire", "aqua", "perditio ignis");
		register("forge:gems/tanzanite", "aqua", "perditio ignis");
		// Primordial comes last, so a gem that also has an earlier tag gets that earlier
		// definition.
		register("forge:gems/primordial", "aer ignis aqua terra ordo perditio", "");
	}

	public static void register(String tag, String affinities, String aversions)
	{
		TAGS.put(new ResourceLocation(tag), new Definition(words(affinities), words(aversions)));
	}

	private static Set<String> words(String value)
	{
		// Words are split on single spaces, and Set.of rejects duplicates, so repeating a word
		// throws.
		return value.isBlank() ? Set.of() : Set.of(value.split(" "));
	}

	public static Definition find(ItemStack stack, Level level)
	{
		if(level!=null)
		{
			// The lowest priority wins, and ties are broken by id; for example, if recipes with
			// priorities 0 and 5 both match, the one with 0 is picked.
			Optional<GemAffinityRecipe> recipe = level.getRecipeManager().getAllRecipesFor(Content.GEM_AFFINITIES.get()).stream()
					.filter(r -> r.ingredient.test(stack))
					.min(Comparator.comparingInt((GemAffinityRecipe r) -> r.priority).thenComparing(r -> r.id));
			// A matching but disabled recipe returns null without consulting the tag table, so it
			// switches off a tagged gem's affinities.
			if(recipe.isPresent())
				return recipe.get().enabled ? recipe.get().definition : null;
		}
		// This line is reached when there is no level or no recipe matches.
		return find(stack);
	}

	public static Definition find(ItemStack stack)
	{
		for(Map.Entry<ResourceLocation, Definition> entry : TAGS.entrySet())
			if(stack.is(TagKey.create(Registries.ITEM, entry.getKey())))
				return entry.getValue();
		return null;
	}
}
