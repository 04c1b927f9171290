// Stand-in for Forge's ForgeRegistry: a view on the vanilla registry of the same key, with tags read from data/<ns>/tags/ JSON on the class path (Minecraft's own pack, under vanilla/, first).
package net.minecraftforge.registries;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V>, ITagManager<V> {
	private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();
	private static final List<String> PACKS = List.of("vanilla/", "");
	private static final Map<String, String> DEFAULTS = Map.of("item", "air", "block", "air", "fluid", "empty", "entity_type", "pig");
	private final ResourceKey<? extends Registry<V>> key;
	private final Registry<V> registry;
	private final String tagFolder;
	private final ResourceLocation defaultKey;
	private final Map<ResourceLocation, Set<ResourceLocation>> tagIds = new HashMap<>();
	private List<TagKey<V>> tagNames;

	private ForgeRegistry(ResourceKey<? extends Registry<V>> key) {
		this.key = key;
		this.registry = BuiltInRegistries.registry(key);
		String namespace = key.m_135782_().m_135827_(), path = key.m_135782_().m_135815_();
		boolean vanilla = namespace.equals("minecraft");
		// item, block, fluid and entity_type: defaulted registries, with their tags under the old plural folder names
		boolean defaulted = vanilla && DEFAULTS.containsKey(path);
		this.tagFolder = defaulted ? path + "s" : vanilla ? path : namespace + "/" + path;
		this.defaultKey = defaulted ? new ResourceLocation(DEFAULTS.get(path)) : null;
	}

	@SuppressWarnings("unchecked")
	public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) { return (ForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>(key)); }
	static <V> ForgeRegistry<V> of(String name) { return of(ResourceKey.<V>m_135788_(new ResourceLocation(name))); }
	static synchronized List<ForgeRegistry<?>> all() { return List.copyOf(ALL.values()); }
	ResourceKey<? extends Registry<V>> key() { return key; }

	@Override public synchronized void register(ResourceLocation id, V value) {
		if (registry.m_7745_(id) != null) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
		Registry.m_122965_(registry, id, value);
	}
	@Override public V getValue(ResourceLocation id) { V value = registry.m_7745_(id); return value != null || defaultKey == null ? value : registry.m_7745_(defaultKey); }
	@Override public ResourceLocation getKey(V value) { return registry.m_7981_(value); }
	@Override public boolean containsKey(ResourceLocation id) { return registry.m_7745_(id) != null; }
	@Override public Iterator<V> iterator() { return registry.iterator(); }
	@Override public ITagManager<V> tags() { return this; }

	/**
	 * A fixed list built at call time; Forge's ITag follows the tags bound after each data reload.
	 */
	@Override public ITag<V> getTag(TagKey<V> tag) { return new Tag<>(tagIds(tag.f_203868_()).stream().map(registry::m_7745_).filter(Objects::nonNull).toList()); }
	public List<Holder<V>> getTagHolders(TagKey<V> tag) {
		return tagIds(tag.f_203868_()).stream().flatMap(id -> registry.m_203636_(ResourceKey.m_135785_(key, id)).stream()).<Holder<V>>map(h -> h).toList();
	}

	private record Tag<V>(List<V> values) implements ITag<V> {
		public boolean isEmpty() { return values.isEmpty(); }
		public boolean contains(V value) { return values.contains(value); }
		public Stream<V> stream() { return values.stream(); }
		public Iterator<V> iterator() { return values.iterator(); }
	}

	private synchronized Set<ResourceLocation> tagIds(ResourceLocation tag) { return resolve(tag, new HashSet<>()); }

	// Every data/<ns>/tags/<folder>/<path>.json on the class path, in order; "replace" drops what came before, "#ns:tag" pulls in another tag.
	private Set<ResourceLocation> resolve(ResourceLocation tag, Set<ResourceLocation> visiting) {
		Set<ResourceLocation> cached = tagIds.get(tag);
		if (cached != null) return cached;
		Set<ResourceLocation> ids = new LinkedHashSet<>();
		if (!visiting.add(tag)) return ids;
		String file = "data/" + tag.m_135827_() + "/tags/" + tagFolder + "/" + tag.m_135815_() + ".json";
		try {
			for (String pack : PACKS) for (URL url : Collections.list(ForgeRegistry.class.getClassLoader().getResources(pack + file))) {
				JsonObject json;
				try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { json = JsonParser.parseReader(reader).getAsJsonObject(); }
				if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
				for (JsonElement entry : json.getAsJsonArray("values")) {
					String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
					if (id.startsWith("#")) ids.addAll(resolve(new ResourceLocation(id.substring(1)), visiting));
					else ids.add(new ResourceLocation(id));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		tagIds.put(tag, ids);
		return ids;
	}

	@Override public synchronized Stream<TagKey<V>> getTagNames() {
		if (tagNames == null) tagNames = scanTagNames();
		return tagNames.stream();
	}
	/**
	 * Lists every tag file found, where Forge's getTagNames gives the tags bound from loaded data.
	 */
	private List<TagKey<V>> scanTagNames() {
		Set<TagKey<V>> names = new LinkedHashSet<>();
		try {
			for (String pack : PACKS) for (URL url : Collections.list(ForgeRegistry.class.getClassLoader().getResources(pack + "data"))) {
				URI uri = url.toURI();
				Path data = uri.getScheme().equals("jar") ? jar(uri).getPath("data") : Path.of(uri);
				try (Stream<Path> namespaces = Files.list(data)) {
					for (Path ns : namespaces.toList()) {
						Path folder = ns.resolve("tags/" + tagFolder);
						if (!Files.isDirectory(folder)) continue;
						try (Stream<Path> files = Files.walk(folder)) {
							files.filter(f -> f.toString().endsWith(".json")).forEach(f -> {
								String path = folder.relativize(f).toString().replace('\\', '/');
								names.add(TagKey.m_203882_(key, new ResourceLocation(ns.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5))));
							});
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return List.copyOf(names);
	}

	private static java.nio.file.FileSystem jar(URI uri) throws IOException {
		try { return FileSystems.getFileSystem(uri); } catch (FileSystemNotFoundException e) { return FileSystems.newFileSystem(uri, Map.of()); }
	}
}
