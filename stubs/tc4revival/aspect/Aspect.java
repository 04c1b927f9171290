// Stand-in for the Thaumcraft revival's Aspect: only the members this mod calls.
package tc4revival.aspect;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class Aspect {
	private final String tag;
	private final int color;
	private final List<String> components;

	public Aspect(String tag, int color, List<String> components) { this.tag = tag; this.color = color; this.components = List.copyOf(components); }
	public static Aspect getAspect(String tag) { return TCAspects.catalog().find(tag).orElse(null); }
	public String tag() { return tag; }
	public String getName() { return Character.toUpperCase(tag.charAt(0)) + tag.substring(1); }
	public int color() { return color; }
	public List<String> components() { return components; }
	public ResourceLocation texture() { return new ResourceLocation("thaumcraft", "textures/aspects/" + tag + ".png"); }
	public String toString() { return tag; }
}
