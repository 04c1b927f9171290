// Stand-in for Minecraft's StructurePoolElement: only the members this mod calls. CODEC encodes the element's template
// location; its Codec/DataResult shapes stand in for DataFixerUpper's.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class StructurePoolElement {
	public static final Codec CODEC = new Codec();
	private final String location;

	public StructurePoolElement(String location) { this.location = location; }

	public static class Codec {
		public Result encodeStart(Object ops, StructurePoolElement element) { JsonObject json = new JsonObject(); json.addProperty("location", element.location); return new Result(json); }
	}
	public record Result(JsonElement json) { public Optional<JsonElement> result() { return Optional.of(json); } }
}
