// Stand-in for ResearchPresentation: only the members this mod calls.
package thaumcraft.api.research;

public class ResearchPresentation {
}
