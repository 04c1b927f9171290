// Stand-in for the Thaumcraft revival's TCNetwork: only the members this mod calls.
package tc4revival.network;

import net.minecraft.server.level.ServerPlayer;

public final class TCNetwork {
	/**
	 * Sends nothing in this stub, while the revival's delivers the packet to that player.
	 */
	public static void send(ServerPlayer player, Object packet) {}
}
