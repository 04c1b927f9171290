// Stand-in for LivingDropsEvent: only the members this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingDropsEvent {
}
