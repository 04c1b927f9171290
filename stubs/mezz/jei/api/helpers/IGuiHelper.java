// Stand-in for IGuiHelper: only the members this mod calls.
package mezz.jei.api.helpers;

public class IGuiHelper {
}
