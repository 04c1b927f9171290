// Stand-in for Aspect: only the members this mod calls.
package thaumcraft.api.aspects;

public class Aspect {
}
