// Stand-in for IDrawable: only the members this mod calls.
package mezz.jei.api.gui.drawable;

public class IDrawable {
}
