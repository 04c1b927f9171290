// Stand-in for Forge's FakePlayer: a server player with no connection.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
	/**
	 * Unlike Forge's FakePlayer, this stub overrides nothing, so it ticks and can be hurt.
	 */
	public FakePlayer(ServerLevel level, GameProfile name) { super(level.m_7654_(), level, name); }
}
