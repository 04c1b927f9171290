// Stand-in for AspectViews: only the members this mod calls.
package thaumcraft.api.aspects;

public class AspectViews {
}
