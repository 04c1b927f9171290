// Stand-in for Thaumcraft's API ThaumcraftApiHelper: warp kept in the player's persistent data.
package thaumcraft.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class ThaumcraftApiHelper {
	public static void addWarpToPlayer(Player player, int amount, boolean temporary) { addWarp(player, temporary ? "warp.temporary" : "warp.permanent", amount); }
	public static void addStickyWarpToPlayer(Player player, int amount) { addWarp(player, "warp.sticky", amount); }

	private static void addWarp(Player player, String key, int amount) {
		CompoundTag data = player.getPersistentData().m_128469_("Thaumcraft");
		data.m_128405_(key, Math.max(0, data.m_128451_(key) + amount));
		player.getPersistentData().m_128365_("Thaumcraft", data);
	}
}
