// Stand-in for the Thaumcraft revival's ItemAspects: the direct item -> aspects data of data/<ns>/item_aspects/*.json.
package tc4revival.aspect.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.UnaryOperator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.DataFiles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import thaumcraft.api.aspects.ItemAspectProviders;

public final class ItemAspects {
	private static ItemAspectResolver direct;

	public static synchronized ItemAspectResolver directResolver() { if (direct == null) direct = load(); return direct; }
	public static Optional<AspectAmounts> direct(ItemStack stack) { return stack.m_41619_() ? Optional.empty() : directResolver().resolve(stack); }

	// Every item_aspects file on the class path, in order, after the registered rule transforms; a later entry for an item replaces an earlier one.
	private static ItemAspectResolver load() {
		Map<Item, AspectAmounts> items = new HashMap<>();
		for (JsonElement file : DataFiles.json("item_aspects").values()) {
			JsonObject json = file.getAsJsonObject().deepCopy();
			for (UnaryOperator<JsonObject> transform : ItemAspectProviders.RULE_TRANSFORMS.values()) json = transform.apply(json);
			for (JsonElement element : json.getAsJsonArray("entries")) {
				AspectAmounts amounts = amounts(element.getAsJsonObject());
				for (JsonElement item : element.getAsJsonObject().getAsJsonArray("items")) {
					ResourceLocation id = new ResourceLocation(item.getAsString());
					if (ForgeRegistries.ITEMS.containsKey(id)) items.put(ForgeRegistries.ITEMS.getValue(id), amounts);
				}
			}
		}
		return new ItemAspectResolver(items);
	}

	// An entry's "aspects" list: [{"aspect": id, "amount": n}, ...].
	public static AspectAmounts amounts(JsonObject entry) {
		AspectAmounts amounts = new AspectAmounts();
		for (JsonElement aspect : entry.getAsJsonArray("aspects"))
			amounts.add(TCAspects.catalog().require(aspect.getAsJsonObject().get("aspect").getAsString()), aspect.getAsJsonObject().get("amount").getAsInt());
		return amounts;
	}
}
