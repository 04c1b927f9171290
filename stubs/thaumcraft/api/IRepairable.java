// Stand-in for IRepairable: only the members this mod calls.
package thaumcraft.api;

public interface IRepairable {
}
