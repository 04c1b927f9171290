// Stand-in for Minecraft's Silverfish: only the members this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Silverfish extends Mob {
	public Silverfish(EntityType<? extends Silverfish> type, Level level) { super(type, level); }
}
