// Stand-in for BootsBehaviorProviders: only the members this mod calls.
package thaumcraft.api.equipment;

public class BootsBehaviorProviders {
	public static class RepairDecision {
	}
}
