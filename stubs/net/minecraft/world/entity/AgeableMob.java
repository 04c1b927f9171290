// Stand-in for Minecraft's AgeableMob: only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends Mob {
	private int age;

	public AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

	public int m_146764_() { return age; }
	public void m_146762_(int age) { this.age = age; }
}
