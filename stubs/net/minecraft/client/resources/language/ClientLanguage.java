// Stand-in for Minecraft's ClientLanguage: only the members this mod's mixin targets; a plain key-to-text table.
package net.minecraft.client.resources.language;

import java.util.Map;

public class ClientLanguage {
	private final Map<String, String> storage;

	public ClientLanguage(Map<String, String> storage) { this.storage = storage; }

	public String m_118919_(String key, String fallback) { return storage.getOrDefault(key, fallback); }
}
