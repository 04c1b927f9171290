// Stand-in for IWandable: only the members this mod calls.
package thaumcraft.api.wands;

public interface IWandable {
}
