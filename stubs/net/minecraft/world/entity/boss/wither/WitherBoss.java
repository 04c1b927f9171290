// Stand-in for Minecraft's WitherBoss: only the members this mod calls.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WitherBoss extends Mob {
	public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); }
}
