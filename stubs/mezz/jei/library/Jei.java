// Stand-in for JEI's plugin loader and runtime: runs the plugins and records what they register.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class Jei implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiRuntime, IRecipeManager, IJeiHelpers, IGuiHelper {
	public final List<IModPlugin> plugins = new ArrayList<>();
	public final List<IRecipeCategory<?>> categories = new ArrayList<>();
	public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	public final Map<RecipeType<?>, Set<Object>> hidden = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

	// the runtime started on the client, once its recipes and tags have arrived
	public static Jei running;

	public static Jei start(List<IModPlugin> plugins) {
		Jei jei = running = new Jei();
		jei.plugins.addAll(plugins);
		// Plugins get only these four hooks here, in this order. JEI also calls others, such as
		// item subtype and GUI handler registration.
		plugins.forEach(p -> p.registerCategories(jei));
		plugins.forEach(p -> p.registerRecipes(jei));
		plugins.forEach(p -> p.registerRecipeCatalysts(jei));
		plugins.forEach(p -> p.onRuntimeAvailable(jei));
		return jei;
	}


	public List<Object> visible(RecipeType<?> type) { return recipes.getOrDefault(type, List.of()).stream().filter(r -> !hidden.getOrDefault(type, Set.of()).contains(r)).toList(); }

	public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }
	public IJeiHelpers getJeiHelpers() { return this; }
	public IGuiHelper getGuiHelper() { return this; }
	public IRecipeManager getRecipeManager() { return this; }
	public <T> void addRecipes(RecipeType<T> type, List<T> added) { recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added); }
	public <T> void hideRecipes(RecipeType<T> type, Collection<T> hide) { hidden.computeIfAbsent(type, t -> new HashSet<>()).addAll(hide); }
	public <T> void unhideRecipes(RecipeType<T> type, Collection<T> show) { hidden.getOrDefault(type, new HashSet<>()).removeAll(show); }
	public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) { for (RecipeType<?> t : types) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(catalyst); }

	public IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height) { return new Drawable(texture, null, u, v, width, height, 256, 256); }
	public IDrawable createDrawableItemStack(ItemStack stack) { return new Drawable(null, stack, 0, 0, 16, 16, 0, 0); }
	public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) { return new Drawable(texture, null, u, v, width, height, 256, 256); }

	public record Drawable(ResourceLocation texture, ItemStack stack, int u, int v, int width, int height, int textureWidth, int textureHeight) implements IDrawableStatic, IDrawableBuilder {
		public int getWidth() { return width; }
		public int getHeight() { return height; }
		/**
		 * This stub draws nothing. JEI blits the texture region or renders the item stack at the
		 * given position.
		 */
		public void draw(GuiGraphics graphics, int x, int y) {}
		public IDrawableBuilder setTextureSize(int w, int h) { return new Drawable(texture, stack, u, v, width, height, w, h); }
		public IDrawableStatic build() { return this; }
	}

	public static class Layout implements IRecipeLayoutBuilder {
		public final List<Slot> slots = new ArrayList<>();
		public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) { Slot s = new Slot(role, x, y, new ArrayList<>()); slots.add(s); return s; }
	}

	public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
		public IRecipeSlotBuilder addIngredients(Ingredient ingredient) { return addItemStacks(List.of(ingredient.m_43908_())); }
		public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack); return this; }
		public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) { stacks.addAll(added); return this; }
	}
}
