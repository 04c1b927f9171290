// Stand-in for Minecraft's ResourceLocation: only the members this mod calls.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
	private final String namespace, path;

	public ResourceLocation(String namespace, String path) {
		// This throws IllegalArgumentException, while Minecraft throws its own
		// ResourceLocationException, so a catch written for that type will not see this failure.
		if (!valid(namespace, false) || !valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}
	public ResourceLocation(String id) { this(split(id)[0], split(id)[1]); }
	private static String[] split(String id) { int i = id.indexOf(':'); return new String[] {i < 1 ? "minecraft" : id.substring(0, i), id.substring(i + 1)}; }
	private static boolean valid(String s, boolean path) { return s.chars().allMatch(c -> c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || path && c == '/'); }
	public static ResourceLocation m_135820_(String id) { try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; } }
	public String m_135827_() { return namespace; }
	public String m_135815_() { return path; }
	@Override public String toString() { return namespace + ":" + path; }
	@Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
	@Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
	@Override public int compareTo(ResourceLocation o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}
