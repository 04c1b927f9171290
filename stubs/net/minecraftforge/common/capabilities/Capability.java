// Stand-in for Forge's Capability: a named key that providers compare by identity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
	private final String name;
	public Capability(String name) { this.name = name; }
	@Override public String toString() { return "Capability[" + name + "]"; }
}
