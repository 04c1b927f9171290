// Stand-in for ItemAspectProviders: only the members this mod calls.
package thaumcraft.api.aspects;

public class ItemAspectProviders {
}
