// Stand-in for ScanTargetSelector: only the members this mod calls.
package tc4revival.research;

public class ScanTargetSelector {
	public static class Selection {
	}
}
