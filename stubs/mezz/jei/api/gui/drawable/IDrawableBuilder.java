// Stand-in for JEI's IDrawableBuilder: only the members this mod calls.
package mezz.jei.api.gui.drawable;

public interface IDrawableBuilder {
	IDrawableBuilder setTextureSize(int width, int height);
	IDrawableStatic build();
}
