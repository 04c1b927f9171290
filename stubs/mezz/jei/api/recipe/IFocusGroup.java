// Stand-in for JEI's IFocusGroup: the mod only passes it along.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
