// Stand-in for Minecraft's RecipeManager: only the members this mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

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

	private synchronized Map<ResourceLocation, Recipe<?>> recipes() {
		if (recipes != null) return recipes;
		recipes = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
				URI uri = url.toURI();
				Path data = uri.getScheme().equals("jar") ? jar(uri).getPath("data") : Path.of(uri);
				try (Stream<Path> namespaces = Files.list(data)) {
					for (Path namespace : namespaces.toList()) {
						Path folder = namespace.resolve("recipes");
						if (!Files.isDirectory(folder)) continue;
						try (Stream<Path> files = Files.walk(folder)) {
							for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
								String path = folder.relativize(file).toString().replace('\\', '/');
								read(new ResourceLocation(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)), file);
							}
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot list recipes", e);
		}
		return recipes;
	}

	private void read(ResourceLocation id, Path file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			if (!CraftingHelper.processConditions(json, "conditions", ICondition.IContext.TAGS)) return;
			RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
			if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type").getAsString() + "'");
			recipes.put(id, serializer.m_6729_(id, json));
		} catch (RuntimeException e) {
			LoggerFactory.getLogger(RecipeManager.class).error("Parsing error loading recipe {}", id, e);
		}
	}

	private static FileSystem jar(URI uri) throws IOException {
		try { return FileSystems.getFileSystem(uri); } catch (FileSystemNotFoundException e) { return FileSystems.newFileSystem(uri, Map.of()); }
	}
}
