// Stand-in for Minecraft's ShapedRecipe (minecraft:crafting_shaped): the pattern matched anywhere in the grid, unmirrored.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
	private final ResourceLocation id;
	private final List<String> pattern = new ArrayList<>();
	private final Map<Character, Ingredient> key = new HashMap<>();
	private final ItemStack result;

	public ShapedRecipe(ResourceLocation id, JsonObject json) {
		this.id = id;
		json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
		// Only the first character of each key entry is read, and a longer key or a space key is
		// taken without error; vanilla rejects both.
		json.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), Ingredient.m_43917_(e.getValue())));
		result = m_151274_(json.getAsJsonObject("result"));
	}

	public static ItemStack m_151274_(JsonObject json) {
		String id = json.get("item").getAsString();
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		if (item == null || item == Items.f_41852_) throw new JsonSyntaxException("Unknown item '" + id + "'");
		return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
	}

	public boolean m_5818_(CraftingContainer grid, Level level) { return matches(grid, pattern, key); }

	// Whether the pattern, read through the key, stands anywhere in the square grid with nothing else beside it.
	public static boolean matches(CraftingContainer grid, List<String> pattern, Map<Character, Ingredient> key) {
		if (pattern.isEmpty()) return false;
		// The grid is taken as square, its side the rounded square root of its size; vanilla reads
		// the container's width and height.
		int side = (int) Math.round(Math.sqrt(grid.m_6643_())), h = pattern.size(), w = pattern.get(0).length();
		// Only the unmirrored pattern is tried; vanilla tries the mirror too.
		for (int dx = 0; dx + w <= side; dx++) for (int dy = 0; dy + h <= side; dy++) if (matchesAt(grid, side, dx, dy, pattern, key)) return true;
		return false;
	}

	private static boolean matchesAt(CraftingContainer grid, int side, int dx, int dy, List<String> pattern, Map<Character, Ingredient> key) {
		for (int x = 0; x < side; x++) for (int y = 0; y < side; y++) {
			int px = x - dx, py = y - dy;
			char c = py >= 0 && py < pattern.size() && px >= 0 && px < pattern.get(py).length() ? pattern.get(py).charAt(px) : ' ';
			ItemStack stack = grid.m_8020_(x + y * side);
			Ingredient ingredient = key.get(c);
			if (c == ' ' || ingredient == null ? !stack.m_41619_() : !ingredient.test(stack)) return false;
		}
		return true;
	}

	public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) { return result.m_41777_(); }
	public boolean m_8004_(int width, int height) { return width >= pattern.get(0).length() && height >= pattern.size(); }
	public ItemStack m_8043_(RegistryAccess access) { return result; }
	public ResourceLocation m_6423_() { return id; }
	public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44076_; }

	// Reads recipes from their JSON; this stand-in sends no recipes over the network.
	public record Serializer<T extends Recipe<?>>(java.util.function.BiFunction<ResourceLocation, JsonObject, T> factory) implements RecipeSerializer<T> {
		public T m_6729_(ResourceLocation id, JsonObject json) { return factory.apply(id, json); }
		public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { throw new UnsupportedOperationException("recipes are read from JSON only"); }
		public void m_6178_(FriendlyByteBuf buffer, T recipe) { throw new UnsupportedOperationException("recipes are read from JSON only"); }
	}
}
