// Stand-in for WandTriggerRegistry: only the members this mod calls.
package thaumcraft.api.wands;

public class WandTriggerRegistry {
}
