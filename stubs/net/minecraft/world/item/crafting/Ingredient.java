// Stand-in for Minecraft's Ingredient (with Forge's additions): only the members this mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IIngredientSerializer;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
	private final List<Value> values;

	protected Ingredient() { this(List.of()); }
	private Ingredient(List<Value> values) { this.values = values; }
	public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(item -> new Value(item.m_5456_(), null)).toList()); }
	public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(List.of(new Value(null, tag))); }
	public ItemStack[] m_43908_() { return values.stream().flatMap(Value::items).map(ItemStack::new).toArray(ItemStack[]::new); }
	public boolean test(ItemStack stack) { return stack != null && (values.isEmpty() ? stack.m_41619_() : values.stream().flatMap(Value::items).anyMatch(stack::m_150930_)); }
	public boolean m_43947_() { return m_43908_().length == 0; }
	public boolean isSimple() { return true; }
	/**
	 * Always null here; Forge's Ingredient returns its vanilla ingredient serializer for plain
	 * ingredients.
	 */
	public IIngredientSerializer<? extends Ingredient> getSerializer() { return null; }

	public JsonElement m_43942_() {
		if (values.size() == 1) return values.get(0).json();
		JsonArray array = new JsonArray();
		values.forEach(value -> array.add(value.json()));
		return array;
	}

	public void m_43923_(FriendlyByteBuf buffer) {
		ItemStack[] items = m_43908_();
		buffer.m_130130_(items.length);
		for (ItemStack item : items) buffer.m_130055_(item);
	}

	public static Ingredient m_43940_(FriendlyByteBuf buffer) {
		List<Value> values = new ArrayList<>();
		// Only each stack's item is kept, and a length of -1, Forge's marker for a custom
		// ingredient, just gives an empty ingredient.
		for (int i = buffer.m_130242_(); i > 0; i--) values.add(new Value(buffer.m_130267_().m_41720_(), null));
		return new Ingredient(values);
	}

	// plain item/tag values and arrays of them are read here; objects with a "type" go to the serializers registered with CraftingHelper
	public static Ingredient m_43917_(JsonElement json) {
		if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
		if (json.isJsonObject() && json.getAsJsonObject().has("type")) return CraftingHelper.getIngredient(json, false);
		List<Value> values = new ArrayList<>();
		for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) values.add(Value.parse(element.getAsJsonObject()));
		if (values.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
		return new Ingredient(values);
	}

	private record Value(Item item, TagKey<Item> tag) {
		Stream<Item> items() { return item != null ? Stream.of(item) : ForgeRegistries.ITEMS.tags().getTag(tag).stream(); }

		JsonObject json() {
			JsonObject json = new JsonObject();
			if (item != null) json.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
			else json.addProperty("tag", tag.f_203868_().toString());
			return json;
		}

		static Value parse(JsonObject json) {
			// An entry with both tag and item takes the tag; Minecraft rejects such an entry.
			if (json.has("tag")) return new Value(null, TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(json.get("tag").getAsString())));
			if (!json.has("item")) throw new JsonSyntaxException("Expected either item or tag");
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString()));
			if (item == null || item == Items.f_41852_) throw new JsonSyntaxException("Unknown item '" + json.get("item").getAsString() + "'");
			return new Value(item, null);
		}
	}
}
