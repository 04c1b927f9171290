// Stand-in for Capability: only the members this mod calls.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
