// Stand-in for the Thaumcraft revival's ResearchCatalogs: the research catalogue and its completion rules.
package tc4revival.research;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.DataFiles;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ResearchCatalogs {
	private static final Catalog CATALOG = new Catalog();
	private static final Rules RULES = new Rules();

	public static final class Catalog {
		private Map<String, ResearchDefinition> entries;
		private final Map<String, String> mirrors = new ConcurrentHashMap<>();

		public void add(ResearchDefinition definition) { entries().put(definition.key(), definition); }
		public Optional<ResearchDefinition> find(String key) { return Optional.ofNullable(key == null ? null : entries().get(key)); }

		// The research of every data/<namespace>/research_catalog/*.json on the class path, read on first use.
		private synchronized Map<String, ResearchDefinition> entries() {
			if (entries != null) return entries;
			entries = new ConcurrentHashMap<>();
			for (JsonElement file : DataFiles.json("research_catalog").values())
				for (JsonElement category : file.getAsJsonObject().getAsJsonArray("categories"))
					for (JsonElement element : category.getAsJsonObject().getAsJsonArray("research")) {
						JsonObject research = element.getAsJsonObject();
						List<String> parents = new ArrayList<>();
						if (research.has("parents")) research.getAsJsonArray("parents").forEach(parent -> parents.add(parent.getAsString()));
						boolean hidden = research.has("isHidden") && research.get("isHidden").getAsBoolean();
						String key = research.get("key").getAsString();
						entries.put(key, new ResearchDefinition(key, research.get("category").getAsString(), parents, hidden ? Set.of(ResearchDefinition.Flag.HIDDEN) : Set.of()));
						if (research.has("mirrorOf")) mirrors.put(key, research.get("mirrorOf").getAsString());
					}
			return entries;
		}
		String mirrorOf(String key) { entries(); return mirrors.get(key); }
		public ResearchDefinition require(String key) { return find(key).orElseThrow(() -> new IllegalArgumentException("Unknown research " + key)); }
	}

	public static final class Rules {
		// A mirror entry ("mirrorOf") is complete when the research it mirrors is.
		public boolean completed(PlayerKnowledge knowledge, String key) {
			String original = CATALOG.mirrorOf(key);
			return knowledge.researchMarkers().contains(key) || original != null && completed(knowledge, original);
		}
	}

	public static Catalog catalog() { return CATALOG; }
	public static Rules rules() { return RULES; }
}
