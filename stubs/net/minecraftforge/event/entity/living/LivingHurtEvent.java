// Stand-in for LivingHurtEvent: only the members this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent {
}
