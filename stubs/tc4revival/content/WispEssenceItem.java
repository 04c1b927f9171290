// Stand-in for WispEssenceItem: only the members this mod calls.
package tc4revival.content;

public class WispEssenceItem {
}
