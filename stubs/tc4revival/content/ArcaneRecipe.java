// Stand-in for the Thaumcraft revival's ArcaneRecipe (thaumcraft:arcane, shaped): only the members this mod calls.
package tc4revival.content;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import tc4revival.aspect.Aspect;
import thaumcraft.api.crafting.ArcaneResultTransforms;

public class ArcaneRecipe implements Recipe<CraftingContainer> {
	public static final RecipeType<ArcaneRecipe> TYPE = new RecipeType<>() {};
	protected final ResourceLocation id;
	protected final JsonObject json;
	private final List<String> pattern = new ArrayList<>();
	private final Map<Character, Ingredient> key = new HashMap<>();

	public ArcaneRecipe(ResourceLocation id, JsonObject json) {
		this.id = id;
		this.json = json;
		if (json.has("pattern")) json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
		if (json.has("key")) json.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), TCRecipes.ingredient(e.getValue())));
	}

	public boolean matches(CraftingContainer grid, Level level) { return ShapedRecipe.matches(grid, pattern, key); }

	public ItemStack assemble(CraftingContainer grid, RegistryAccess registries) {
		ItemStack result = m_8043_(registries);
		if (!json.has("result_transform")) return result;
		var transform = ArcaneResultTransforms.TRANSFORMS.get(new ResourceLocation(json.getAsJsonObject("result_transform").get("type").getAsString()));
		if (transform == null) return result;
		List<ItemStack> inputs = new ArrayList<>();
		for (int i = 0; i < grid.m_6643_(); i++) inputs.add(grid.m_8020_(i));
		int side = (int) Math.round(Math.sqrt(grid.m_6643_()));
		return transform.apply(inputs, side, side, registries, result, json.getAsJsonObject("result_transform"));
	}

	public Map<Aspect, Integer> visCost(CraftingContainer grid) { return new LinkedHashMap<>(TCRecipes.aspects(json, "vis").view()); }
	public JsonObject displayDefinition() { return json.deepCopy(); }
	public boolean m_5818_(CraftingContainer grid, Level level) { return matches(grid, level); }
	public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registries) { return assemble(grid, registries); }
	public boolean m_8004_(int width, int height) { return pattern.isEmpty() || width >= pattern.get(0).length() && height >= pattern.size(); }
	public ItemStack m_8043_(RegistryAccess registries) { return TCRecipes.result(json); }
	public boolean m_5598_() { return true; }
	public ResourceLocation m_6423_() { return id; }
	public RecipeSerializer<?> m_7707_() { return TCRecipes.ARCANE.get(); }
	public RecipeType<?> m_6671_() { return TYPE; }
}
