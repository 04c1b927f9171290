// Stand-in for RevealingGear: only the members this mod calls.
package tc4revival.content;

public interface RevealingGear {
}
