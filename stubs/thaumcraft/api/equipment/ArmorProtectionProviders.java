// Stand-in for ArmorProtectionProviders: only the members this mod calls.
package thaumcraft.api.equipment;

public class ArmorProtectionProviders {
	public static class Protection {
	}
}
