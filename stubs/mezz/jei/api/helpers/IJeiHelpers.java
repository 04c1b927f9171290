// Stand-in for JEI's IJeiHelpers: only the members this mod calls.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
	IGuiHelper getGuiHelper();
}
