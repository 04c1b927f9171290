// Stand-in for DataFixerUpper's JsonOps: only the members this mod calls.
package com.mojang.serialization;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	public JsonElement empty() { return JsonNull.INSTANCE; }
	public JsonElement createString(String value) { return new JsonPrimitive(value); }
	public JsonElement createMap(Map<JsonElement, JsonElement> map) { JsonObject o = new JsonObject(); map.forEach((k, v) -> o.add(k.getAsString(), v)); return o; }
}
