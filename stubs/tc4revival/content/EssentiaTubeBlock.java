// Stand-in for EssentiaTubeBlock: only the members this mod calls.
package tc4revival.content;

public class EssentiaTubeBlock {
}
