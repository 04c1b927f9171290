// Stand-in for the Thaumcraft revival's CrucibleRecipe (thaumcraft:crucible): only the members this mod calls.
package tc4revival.content;

import com.google.gson.JsonObject;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import tc4revival.aspect.AspectAmounts;
import thaumcraft.api.research.ResearchCategories;

public class CrucibleRecipe implements Recipe<Container> {
	public static final RecipeType<CrucibleRecipe> TYPE = new RecipeType<>() {};
	protected final ResourceLocation id;
	private final String research;
	private final Ingredient catalyst;
	private final AspectAmounts costs;
	private final ItemStack result;

	public static class Input extends SimpleContainer {
		private final AspectAmounts aspects;
		private final Predicate<String> researchKnown;

		public Input(ItemStack catalyst, AspectAmounts aspects, Predicate<String> researchKnown) { super(catalyst); this.aspects = aspects; this.researchKnown = researchKnown; }
		public AspectAmounts aspects() { return aspects; }
		public boolean researchKnown(String key) { return researchKnown.test(key); }
	}

	public CrucibleRecipe(ResourceLocation id, JsonObject json) {
		this.id = id;
		research = TCRecipes.string(json, "research");
		catalyst = TCRecipes.ingredient(json.get("catalyst"));
		costs = TCRecipes.aspects(json, "aspects");
		result = TCRecipes.result(json);
	}

	public static Optional<CrucibleRecipe> find(Level level, Input input) { return level.m_7465_().m_44013_(TYPE).stream().filter(r -> r.m_5818_(input, level)).findFirst(); }

	public AspectAmounts costs() { return costs.copy(); }
	public String research() { return research; }
	public boolean catalystMatches(ItemStack stack) { return catalyst != null && catalyst.test(stack); }
	public boolean matches(Input input, Level level) {
		AspectAmounts costs = costs();
		return ResearchCategories.enabled(research) && input.researchKnown(research) && catalystMatches(input.m_8020_(0))
			&& costs.view().entrySet().stream().allMatch(e -> input.aspects().amount(e.getKey()) >= e.getValue());
	}
	public boolean m_5818_(Container container, Level level) { return container instanceof Input input && matches(input, level); }
	public ItemStack m_5874_(Container container, RegistryAccess registries) { return m_8043_(registries); }
	public boolean m_8004_(int width, int height) { return true; }
	public ItemStack m_8043_(RegistryAccess registries) { return result.m_41777_(); }
	public boolean m_5598_() { return true; }
	public ResourceLocation m_6423_() { return id; }
	public RecipeSerializer<?> m_7707_() { return TCRecipes.CRUCIBLE.get(); }
	public RecipeType<?> m_6671_() { return TYPE; }
}
