/*
 * Expands a JSON object's "jaltabex:tag_aspects" list into plain entries. Each listed item tag is
 * resolved to the sorted ids of its items. A new object that holds those ids under "items" and a
 * copy of the "aspects" value is added to "entries", and the tag list is then removed. Tags are
 * looked up through the condition context captured on the latest reload event and cleared when the
 * server stops, or through the Forge item registry's tags when no context is held.
 */
package lorlelix;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.TreeSet;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "jaltabex")
public class TagAspectExpansion
	{
	/**
	 * Volatile, so expand sees the latest value that the event handlers wrote.
	 */
	private static volatile ICondition.IContext context;

	@SubscribeEvent
	public static void reload(AddReloadListenerEvent event)
		{
		context = event.getConditionContext();
		}
	@SubscribeEvent
	public static void stopped(ServerStoppedEvent event)
		{
		context = null;
		}
	
	public static void expand(JsonElement json)
		{
		if(!(json instanceof JsonObject)||!((JsonObject)json).has("jaltabex:tag_aspects"))
			return;
		// Read once into a local, so one expansion uses the same context for every tag even if
		// stopped clears the field partway through.
		var staged = context;
		expand(json, (tag) ->
		{
			TagKey<Item> tagKey = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.m_135820_(tag));
			var result = new TreeSet<String>();
			if(staged!=null)
				for(Holder<Item> h: staged.getTag(tagKey))
					h.m_203543_().ifPresent(key->result.add(key.m_135782_().toString()));
			else
				{
				var tagManager = ForgeRegistries.ITEMS.tags();
				if(tagManager!=null)
					for(Item i: tagManager.getTag(tagKey))
						result.add(ForgeRegistries.ITEMS.getKey(i).toString());
				}
			return result;
		});
		}

	static void expand(JsonElement jsonElement, Function<String, Collection<String>> tagLoader)
		{
		if(!(jsonElement instanceof JsonObject)||!((JsonObject)jsonElement).has("jaltabex:tag_aspects"))
			return;
		JsonObject json = (JsonObject)jsonElement;
		JsonArray entries = json.getAsJsonArray("entries");
		for(JsonElement tagAspectElement: json.getAsJsonArray("jaltabex:tag_aspects"))
			{
			JsonObject tagAspects = tagAspectElement.getAsJsonObject();
			var tagItems = tagLoader.apply(tagAspects.get("tag").getAsString());
			var tagSet = new TreeSet<>(tagItems);
			// A tag that resolves to no items adds no entry, but the tag list is still removed at
			// the end; "entries" must be an array whenever some tag does add one.
			if(!tagSet.isEmpty())
				{
				JsonObject newEntry = new JsonObject();
				JsonArray items = new JsonArray();
				tagSet.forEach(items::add);
				newEntry.add("items", items);
				newEntry.add("aspects", tagAspects.get("aspects").deepCopy());
				entries.add(newEntry);
				}
			}
		json.remove("jaltabex:tag_aspects");
		}
	}
