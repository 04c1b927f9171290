// Stand-in for VisEndpoint: only the members this mod calls.
package thaumcraft.api.visnet;

public interface VisEndpoint {
	public static class Key {
	}
}
