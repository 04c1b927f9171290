// Stand-in for PlayerInteractEvent: only the members this mod calls.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {
}
