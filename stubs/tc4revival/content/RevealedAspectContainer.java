// Stand-in for RevealedAspectContainer: only the members this mod calls.
package tc4revival.content;

public interface RevealedAspectContainer {
}
