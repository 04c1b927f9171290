// Stand-in for IRecipeLayoutBuilder: only the members this mod calls.
package mezz.jei.api.gui.builder;

public class IRecipeLayoutBuilder {
}
