// Stand-in for Minecraft's MultiPlayerGameMode: only the members this mod calls; the button clicks sent to the server are kept in order (containerId, buttonId).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class MultiPlayerGameMode {
	public final List<int[]> sent = new ArrayList<>();

	public MultiPlayerGameMode(Minecraft minecraft) {}

	public void m_105208_(int containerId, int buttonId) { handleInventoryButtonClick(containerId, buttonId); }
	public void handleInventoryButtonClick(int containerId, int buttonId) { sent.add(new int[] {containerId, buttonId}); }
}
