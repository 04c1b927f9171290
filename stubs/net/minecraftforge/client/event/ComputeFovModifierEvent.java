// Stand-in for Forge's ComputeFovModifierEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class ComputeFovModifierEvent extends Event {
	private final Player player;
	/**
	 * Forge's event also keeps the starting value, via getFovModifier.
	 */
	private float newFovModifier;
	public ComputeFovModifierEvent(Player player, float fovModifier) { this.player = player; this.newFovModifier = fovModifier; }
	public Player getPlayer() { return player; }
	public float getNewFovModifier() { return newFovModifier; }
	public void setNewFovModifier(float newFovModifier) { this.newFovModifier = newFovModifier; }
}
