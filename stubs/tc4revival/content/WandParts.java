// Stand-in for WandParts: only the members this mod calls.
package tc4revival.content;

public class WandParts {
	public static class Cap {
	}
	public static class Rod {
	}
}
