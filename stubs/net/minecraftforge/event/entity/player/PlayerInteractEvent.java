// Stand-in for Forge's PlayerInteractEvent: only the members this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
	public PlayerInteractEvent(Player player) { super(player); }
}
