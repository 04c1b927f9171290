// Stand-in for ScanTarget: only the members this mod calls.
package tc4revival.research;

public class ScanTarget {
	public static class Entity {
	}
	public static class Phenomenon {
	}
}
