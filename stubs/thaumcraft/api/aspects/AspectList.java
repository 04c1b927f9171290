// Stand-in for AspectList: only the members this mod calls.
package thaumcraft.api.aspects;

public class AspectList {
}
