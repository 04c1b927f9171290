// Stand-in for WitherBoss: only the members this mod calls.
package net.minecraft.world.entity.boss.wither;

public class WitherBoss {
}
