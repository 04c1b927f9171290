// Stand-in for Forge's NetworkRegistry: only the members this mod calls.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	/**
	 * Ignores its arguments; Forge registers the named channel and checks versions.
	 */
	public static class ChannelBuilder {
		private ChannelBuilder() {}
		public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(); }
		public ChannelBuilder networkProtocolVersion(Supplier<String> version) { return this; }
		public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) { return this; }
		public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) { return this; }
		public SimpleChannel simpleChannel() { return new SimpleChannel(); }
	}
}
