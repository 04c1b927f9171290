// Stand-in for ThaumcraftApiHelper: only the members this mod calls.
package thaumcraft.api;

public class ThaumcraftApiHelper {
}
