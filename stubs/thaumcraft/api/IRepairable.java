// Stand-in for Thaumcraft's API IRepairable: marks gear that the repair enchantment may mend.
package thaumcraft.api;

public interface IRepairable {
}
