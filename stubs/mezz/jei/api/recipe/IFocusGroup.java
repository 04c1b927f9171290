// Stand-in for IFocusGroup: only the members this mod calls.
package mezz.jei.api.recipe;

public class IFocusGroup {
}
