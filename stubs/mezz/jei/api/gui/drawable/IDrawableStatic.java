// Stand-in for IDrawableStatic: only the members this mod calls.
package mezz.jei.api.gui.drawable;

public class IDrawableStatic {
}
