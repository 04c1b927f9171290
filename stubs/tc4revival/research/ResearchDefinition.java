// Stand-in for ResearchDefinition: only the members this mod calls.
package tc4revival.research;

public class ResearchDefinition {
	public static class Flag {
	}
	public static class Stack {
	}
}
