// Stand-in for Forge's ForgeHooks: only the members this mod calls.
package net.minecraftforge.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ForgeHooks {
	public static void onLivingJump(LivingEntity entity) { MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity)); }
}
