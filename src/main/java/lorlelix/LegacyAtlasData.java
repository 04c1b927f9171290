/*
 * Builds a block atlas JSON from the bundled resource manifest at data generation time. The
 * mapping keys are filtered down to this mod's item and block PNG textures and turned into sprite
 * ids. The three simple gear sprites are added, and each id becomes one single-sprite source. Any
 * read or parse failure comes back as a failed future instead of being thrown.
 */
package lorlelix;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Generates the block atlas sources for the original Witching Gadgets item and
 * block textures listed in the resource manifest, plus the simple gear sprites.
 */
@Mod.EventBusSubscriber(modid = "jaltabex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LegacyAtlasData implements DataProvider {
	private final PackOutput output;

	public LegacyAtlasData(PackOutput output) {
		this.output = output;
	}

	@SubscribeEvent
	public static void gather(GatherDataEvent event) {
		// The provider is added only when the run includes client data, since the atlas is a
		// client resource.
		event.getGenerator().addProvider(event.includeClient(),
				new LegacyAtlasData(event.getGenerator().getPackOutput()));
	}

	@Override
	public CompletableFuture<?> m_213708_(CachedOutput cache) {
		try {
			// The manifest is read from the classpath, so it must be packaged under this exact
			// path. A null stream means the resource is absent and is reported as an IOException.
			try (InputStream stream = LegacyAtlasData.class.getResourceAsStream(
					"/data/jaltabex/thaumcraft/original_resources.json")) {
				if (stream == null)
					throw new IOException("Witching Gadgets original resource manifest is missing");
				JsonObject manifest = JsonParser.parseReader(new InputStreamReader(stream,
						StandardCharsets.UTF_8)).getAsJsonObject();
				JsonObject mapping = manifest.getAsJsonObject("mapping");
				// The TreeSet sorts the ids and drops duplicates, so the generated file is stable
				// from run to run.
				TreeSet<String> ids = new TreeSet<>();
				String wgRoot = "assets/jaltabex/textures/";
				// Only the mapping's keys are used; its values are ignored. For example,
				// "assets/jaltabex/textures/items/foo.png" becomes "jaltabex:items/foo", while a
				// PNG under "models/" or any non-PNG key is skipped.
				for (String path : mapping.keySet()) {
					if (!path.startsWith(wgRoot) || !path.endsWith(".png")) continue;
					String relative = path.substring(wgRoot.length(), path.length() - 4);
					if (relative.startsWith("items/") || relative.startsWith("blocks/"))
						ids.add("jaltabex:" + relative);
				}
				// These gear sprites are added whether or not the manifest lists them.
				for (String name : new String[]{"cloak", "pauldrons", "vambraces"})
					ids.add("jaltabex:tg/items/simplegear_" + name);

				JsonArray sources = new JsonArray();
				for (String id : ids) {
					JsonObject source = new JsonObject();
					source.addProperty("type", "minecraft:single");
					source.addProperty("resource", id);
					sources.add(source);
				}
				JsonObject atlas = new JsonObject();
				atlas.add("sources", sources);
				return DataProvider.m_253162_(cache, atlas, output.m_247566_(
						PackOutput.Target.RESOURCE_PACK).resolve("minecraft/atlases/blocks.json"));
			}
		} catch (IOException | RuntimeException error) {
			// Runtime errors such as a missing "mapping" object or malformed JSON are caught here
			// too.
			return CompletableFuture.failedFuture(error);
		}
	}

	@Override
	public String m_6055_() {
		return "Witching Gadgets legacy item and block atlas sprites";
	}
}
