// Stand-in for Forge's CraftingHelper: the registered condition and ingredient serializers, and the JSON that uses them.
package net.minecraftforge.common.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;
import net.minecraftforge.common.crafting.conditions.ModLoadedCondition;

public class CraftingHelper {
	private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new HashMap<>();
	private static final Map<ResourceLocation, IIngredientSerializer<?>> INGREDIENTS = new HashMap<>();
	static { register(ModLoadedCondition.Serializer.INSTANCE); }

	public static synchronized <T extends ICondition> IConditionSerializer<T> register(IConditionSerializer<T> serializer) {
		if (CONDITIONS.putIfAbsent(serializer.getID(), serializer) != null) throw new IllegalStateException("Duplicate condition serializer " + serializer.getID());
		return serializer;
	}
	public static synchronized <T extends Ingredient> IIngredientSerializer<T> register(ResourceLocation key, IIngredientSerializer<T> serializer) {
		if (INGREDIENTS.putIfAbsent(key, serializer) != null) throw new IllegalStateException("Duplicate ingredient serializer " + key);
		return serializer;
	}

	// An ingredient object whose "type" names a registered serializer; null for the vanilla forms (item, tag, array), which Ingredient reads itself.
	public static Ingredient getIngredient(JsonElement json, boolean allowEmpty) {
		// allowEmpty is ignored, and vanilla forms give null rather than the ingredient Forge
		// would build from them.
		if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("type")) return null;
		ResourceLocation type = new ResourceLocation(json.getAsJsonObject().get("type").getAsString());
		IIngredientSerializer<?> serializer = INGREDIENTS.get(type);
		if (serializer == null) throw new JsonSyntaxException("Unknown ingredient type: " + type);
		return serializer.parse(json.getAsJsonObject());
	}

	// False when any condition listed under memberName fails (no such member: true).
	public static boolean processConditions(JsonObject json, String memberName, ICondition.IContext context) {
		if (!json.has(memberName)) return true;
		for (JsonElement entry : json.getAsJsonArray(memberName)) {
			ResourceLocation type = new ResourceLocation(entry.getAsJsonObject().get("type").getAsString());
			IConditionSerializer<?> serializer = CONDITIONS.get(type);
			if (serializer == null) throw new JsonSyntaxException("Unknown condition type: " + type);
			if (!serializer.read(entry.getAsJsonObject()).test(context)) return false;
		}
		return true;
	}
}
