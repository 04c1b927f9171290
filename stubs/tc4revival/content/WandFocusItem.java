// Stand-in for WandFocusItem: only the members this mod calls.
package tc4revival.content;

public class WandFocusItem {
}
