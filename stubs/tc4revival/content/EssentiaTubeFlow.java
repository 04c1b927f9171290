// Stand-in for EssentiaTubeFlow: only the members this mod calls.
package tc4revival.content;

public interface EssentiaTubeFlow {
	public interface Host {
	}
	public static class Kind {
	}
}
