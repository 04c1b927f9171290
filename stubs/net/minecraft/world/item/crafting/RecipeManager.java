// Stand-in for Minecraft's RecipeManager: only the members this mod calls.
package net.minecraft.world.item.crafting;

import host.DataFiles;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;

// Reads every data/<ns>/recipes/**.json on the class path on first use, through the serializer its "type" names,
// skipping recipes whose Forge conditions fail and (with a logged error) those no registered serializer can read.
public class RecipeManager {
	private Map<ResourceLocation, Recipe<?>> recipes;

	public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes().get(id)); }
	public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) { return getAllRecipesFor(type); }

	@SuppressWarnings("unchecked")
	public <C extends Container, T extends Recipe<C>> List<T> getAllRecipesFor(RecipeType<T> type) { return recipes().values().stream().filter(recipe -> recipe.m_6671_() == type).map(recipe -> (T) recipe).toList(); }

	public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) { return m_44013_(type).stream().filter(recipe -> recipe.m_5818_(container, level)).findFirst(); }

	/**
	 * Built once and never rebuilt, unlike Minecraft's, which replaces its recipes on each
	 * data-pack reload.
	 */
	private synchronized Map<ResourceLocation, Recipe<?>> recipes() {
		if (recipes != null) return recipes;
		recipes = new LinkedHashMap<>();
		DataFiles.json("recipes").forEach((id, json) -> read(id, json.getAsJsonObject()));
		return recipes;
	}

	private void read(ResourceLocation id, JsonObject json) {
		try {
			if (!CraftingHelper.processConditions(json, "conditions", ICondition.IContext.TAGS)) return;
			RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
			if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type").getAsString() + "'");
			recipes.put(id, serializer.m_6729_(id, json));
		} catch (RuntimeException e) {
			LoggerFactory.getLogger(RecipeManager.class).error("Parsing error loading recipe {}", id, e);
		}
	}
}
