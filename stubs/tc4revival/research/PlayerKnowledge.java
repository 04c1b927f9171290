// Stand-in for PlayerKnowledge: only the members this mod calls.
package tc4revival.research;

public class PlayerKnowledge {
	public static class ScanKind {
	}
	public static class ScanMode {
	}
}
