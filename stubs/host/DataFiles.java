// Stand-in for the data packs Minecraft's resource manager reads: the data/<namespace>/<folder>/** files on the class path.
package host;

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
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public class DataFiles {
	// Each data/<namespace>/<folder>/<path>.json on the class path, as namespace:path, with its parsed JSON, in file order.
	public static Map<ResourceLocation, JsonElement> json(String folder) {
		Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(DataFiles.class.getClassLoader().getResources("data"))) {
				URI uri = url.toURI();
				Path data = uri.getScheme().equals("jar") ? jar(uri).getPath("data") : Path.of(uri);
				try (Stream<Path> namespaces = Files.list(data)) {
					for (Path namespace : namespaces.sorted().toList()) {
						Path root = namespace.resolve(folder);
						if (!Files.isDirectory(root)) continue;
						try (Stream<Path> files = Files.walk(root)) {
							for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
								String path = root.relativize(file).toString().replace('\\', '/');
								try (Reader reader = Files.newBufferedReader(file)) {
									// The same namespace:path in a later class-path root replaces
									// the earlier JSON in place; invalid JSON throws out of here,
									// where Minecraft's JSON reload listener logs and skips the
									// file.
									out.put(new ResourceLocation(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)), JsonParser.parseReader(reader));
								}
							}
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot list data/*/" + folder, e);
		}
		return out;
	}

	private static FileSystem jar(URI uri) throws IOException {
		try { return FileSystems.getFileSystem(uri); } catch (FileSystemNotFoundException e) { return FileSystems.newFileSystem(uri, Map.of()); }
	}
}
