// Stand-in for FortressArmorItem: only the members this mod calls.
package tc4revival.content;

public class FortressArmorItem {
}
