// Stand-in for ResearchRecipeViews: only the members this mod calls.
package thaumcraft.api.research;

public class ResearchRecipeViews {
}
