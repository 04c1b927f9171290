// Stand-in for Forge's AddReloadListenerEvent: only the members this mod calls.
package net.minecraftforge.event;

import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event {
	private final ICondition.IContext conditionContext;
	public AddReloadListenerEvent(ICondition.IContext conditionContext) { this.conditionContext = conditionContext; }
	public ICondition.IContext getConditionContext() { return conditionContext; }
}
