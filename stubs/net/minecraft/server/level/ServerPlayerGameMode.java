// Stand-in for Minecraft's ServerPlayerGameMode: only the members this mod calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	private GameType gameType = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	public boolean m_143473_(GameType type) { if (type == gameType) return false; gameType = type; return true; }

	public boolean m_9280_(BlockPos pos) {
		ServerLevel level = player.m_284548_();
		BlockState state = level.m_8055_(pos);
		ItemStack tool = player.m_21205_();
		if (state.m_60795_() || !tool.m_41619_() && tool.m_41720_().onBlockStartBreak(tool, pos, player)) return false;
		// Drops come straight from destroying the block, skipping Minecraft's Forge break event
		// and harvest check.
		if (!level.m_46961_(pos, !player.m_7500_())) return false;
		if (!player.m_7500_() && !tool.m_41619_()) tool.m_41720_().m_6813_(tool, level, state, pos, player);
		return true;
	}
}
