// Stand-in for Thaumcraft's API AspectViews: only the members this mod calls.
package thaumcraft.api.aspects;

public final class AspectViews {
	public record Display(String displayName, int color) {}

	public static Display display(tc4revival.aspect.Aspect aspect) { return new Display(aspect.getName(), aspect.color()); }
}
