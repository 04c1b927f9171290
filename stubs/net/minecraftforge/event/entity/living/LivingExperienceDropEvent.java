// Stand-in for LivingExperienceDropEvent: only the members this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingExperienceDropEvent {
}
