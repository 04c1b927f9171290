// Stand-in for ResearchCategories: only the members this mod calls.
package thaumcraft.api.research;

public class ResearchCategories {
}
