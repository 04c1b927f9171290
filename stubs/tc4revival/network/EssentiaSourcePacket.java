// Stand-in for the Thaumcraft revival's EssentiaSourcePacket: the essentia trail drawn between two blocks.
package tc4revival.network;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public record EssentiaSourcePacket(BlockPos to, BlockPos from, int color) {
	/**
	 * Sends nothing in this stub, unlike the revival's, which sends the trail to clients.
	 */
	public static void send(ServerLevel level, BlockPos to, BlockPos from, int color) {}
}
