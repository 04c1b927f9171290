// Stand-in for CastingWandItem: only the members this mod calls.
package tc4revival.content;

public class CastingWandItem {
}
