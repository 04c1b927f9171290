// Stand-in for Minecraft's MultiPlayerGameMode: only the members this mod calls; button clicks go straight to the open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

	public void m_105208_(int containerId, int buttonId) { handleInventoryButtonClick(containerId, buttonId); }

	public void handleInventoryButtonClick(int containerId, int buttonId) {
		Player player = minecraft.f_91074_;
		if (player != null && player.f_36096_.f_38840_ == containerId) player.f_36096_.m_6366_(player, buttonId);
	}
}
