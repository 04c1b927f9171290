// Stand-in for Minecraft's WitherSkeleton: only the members this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WitherSkeleton extends Mob {
	public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) { super(type, level); }
}
