// Stand-in for FocusPouchItem: only the members this mod calls.
package tc4revival.content;

public class FocusPouchItem {
}
