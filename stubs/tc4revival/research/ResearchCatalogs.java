// Stand-in for the Thaumcraft revival's ResearchCatalogs: the research catalogue and its completion rules.
package tc4revival.research;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ResearchCatalogs {
	private static final Catalog CATALOG = new Catalog();
	private static final Rules RULES = new Rules();

	public static final class Catalog {
		private final Map<String, ResearchDefinition> entries = new ConcurrentHashMap<>();

		public void add(ResearchDefinition definition) { entries.put(definition.key(), definition); }
		public Optional<ResearchDefinition> find(String key) { return Optional.ofNullable(key == null ? null : entries.get(key)); }
		public ResearchDefinition require(String key) { return find(key).orElseThrow(() -> new IllegalArgumentException("Unknown research " + key)); }
	}

	public static final class Rules {
		public boolean completed(PlayerKnowledge knowledge, String key) { return knowledge.researchMarkers().contains(key); }
	}

	public static Catalog catalog() { return CATALOG; }
	public static Rules rules() { return RULES; }
}
