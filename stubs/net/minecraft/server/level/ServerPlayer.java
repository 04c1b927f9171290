// Stand-in for Minecraft's ServerPlayer: only the members this mod calls.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, BlockPos.f_121853_, 0, profile);
		this.f_8924_ = server;
	}

	public ServerLevel m_284548_() { return (ServerLevel) level; }
	public boolean m_143403_(GameType type) { return f_8941_.m_143473_(type); }

	/**
	 * Only the open menu is set here; unlike Minecraft, an already open menu is not closed first
	 * and nothing is sent to the client.
	 */
	@Override public OptionalInt m_5893_(MenuProvider provider) {
		if (provider == null) return OptionalInt.empty();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
		if (menu == null) return OptionalInt.empty();
		f_36096_ = menu;
		return OptionalInt.of(containerCounter);
	}
}
