// Stand-in for Component: only the members this mod calls.
package net.minecraft.network.chat;

public class Component {
	public static class Serializer {
	}
}
