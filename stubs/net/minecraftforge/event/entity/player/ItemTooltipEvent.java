// Stand-in for ItemTooltipEvent: only the members this mod calls.
package net.minecraftforge.event.entity.player;

public class ItemTooltipEvent {
}
