// Stand-in for RunicGear: only the members this mod calls.
package tc4revival.content;

public interface RunicGear {
}
