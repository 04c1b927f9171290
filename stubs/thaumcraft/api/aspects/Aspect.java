// Stand-in for Thaumcraft's API Aspect: a view of one revival aspect, one instance per aspect.
package thaumcraft.api.aspects;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import tc4revival.aspect.TCAspects;

public final class Aspect {
	private static final Map<tc4revival.aspect.Aspect, Aspect> VIEWS = new ConcurrentHashMap<>();
	public static final Aspect FIRE = getAspect("ignis");
	public static final Aspect EARTH = getAspect("terra");
	private final tc4revival.aspect.Aspect aspect;

	private Aspect(tc4revival.aspect.Aspect aspect) { this.aspect = aspect; }
	public static Aspect of(tc4revival.aspect.Aspect aspect) { return aspect == null ? null : VIEWS.computeIfAbsent(aspect, Aspect::new); }
	public static Aspect getAspect(String tag) { return TCAspects.catalog().find(tag).map(Aspect::of).orElse(null); }
	public tc4revival.aspect.Aspect unwrap() { return aspect; }
	public String getName() { return aspect.getName(); }
	public int getColor() { return aspect.color(); }
	public ResourceLocation getImage() { return aspect.texture(); }
	public Aspect[] getComponents() { return aspect.components().stream().map(Aspect::getAspect).toArray(Aspect[]::new); }
}
