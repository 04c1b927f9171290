// Stand-in for VoidRobeArmorItem: only the members this mod calls.
package tc4revival.content;

public class VoidRobeArmorItem {
}
