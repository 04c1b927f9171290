// Stand-in for Forge's LivingExperienceDropEvent: only the members this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LivingExperienceDropEvent extends LivingEvent {
	private final Player attackingPlayer;
	private final int originalExperience;
	private int droppedExperience;
	public LivingExperienceDropEvent(LivingEntity entity, Player attackingPlayer, int originalExperience) { super(entity); this.attackingPlayer = attackingPlayer; this.originalExperience = originalExperience; this.droppedExperience = originalExperience; }
	@Override public boolean isCancelable() { return true; }
	public Player getAttackingPlayer() { return attackingPlayer; }
	public int getOriginalExperience() { return originalExperience; }
	public int getDroppedExperience() { return droppedExperience; }
	public void setDroppedExperience(int droppedExperience) { this.droppedExperience = droppedExperience; }
}
