// Stand-in for WorldBiomeChanges: only the members this mod calls.
package tc4revival.content;

public class WorldBiomeChanges {
}
