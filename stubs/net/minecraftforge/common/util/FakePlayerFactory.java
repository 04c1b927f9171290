// Stand-in for Forge's FakePlayerFactory: one fake player per level and profile name.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
	private static final GameProfile MINECRAFT = new GameProfile(UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77"), "[Minecraft]");
	private static final Map<ServerLevel, Map<String, FakePlayer>> PLAYERS = new WeakHashMap<>();
	public static synchronized FakePlayer get(ServerLevel level, GameProfile profile) {
		return PLAYERS.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(profile.getId() + "/" + profile.getName(), k -> new FakePlayer(level, profile));
	}
	public static FakePlayer getMinecraft(ServerLevel level) { return get(level, MINECRAFT); }
}
