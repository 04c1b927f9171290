// Stand-in for EssentiaTubeRenderer: only the members this mod calls.
package tc4revival.client;

public class EssentiaTubeRenderer {
}
