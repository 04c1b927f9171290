// Stand-in for EssentiaTubeBlockEntity: only the members this mod calls.
package tc4revival.content;

public class EssentiaTubeBlockEntity {
}
