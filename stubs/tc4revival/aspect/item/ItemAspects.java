// Stand-in for ItemAspects: only the members this mod calls.
package tc4revival.aspect.item;

public class ItemAspects {
}
