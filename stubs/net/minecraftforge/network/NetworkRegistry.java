// Stand-in for NetworkRegistry: only the members this mod calls.
package net.minecraftforge.network;

public class NetworkRegistry {
	public static class ChannelBuilder {
	}
}
