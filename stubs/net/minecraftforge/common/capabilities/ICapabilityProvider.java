// Stand-in for ICapabilityProvider: only the members this mod calls.
package net.minecraftforge.common.capabilities;

public class ICapabilityProvider {
}
