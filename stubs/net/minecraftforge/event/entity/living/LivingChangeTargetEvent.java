// Stand-in for Forge's LivingChangeTargetEvent: only the members this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingChangeTargetEvent extends LivingEvent {
	/**
	 * No original target or target type here, unlike Forge's event.
	 */
	private LivingEntity newTarget;
	public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) { super(entity); this.newTarget = newTarget; }
	@Override public boolean isCancelable() { return true; }
	public LivingEntity getNewTarget() { return newTarget; }
	public void setNewTarget(LivingEntity newTarget) { this.newTarget = newTarget; }
}
