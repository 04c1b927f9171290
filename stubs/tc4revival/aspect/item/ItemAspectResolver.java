// Stand-in for ItemAspectResolver: only the members this mod calls.
package tc4revival.aspect.item;

public class ItemAspectResolver {
}
