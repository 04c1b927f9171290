// Stand-in for ResearchPrerequisites: only the members this mod calls.
package thaumcraft.api.research;

public class ResearchPrerequisites {
	public static class Parents {
	}
}
