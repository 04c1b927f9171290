// Stand-in for ArcaneResultTransforms: only the members this mod calls.
package thaumcraft.api.crafting;

public class ArcaneResultTransforms {
}
