// Stand-in for EnderDragon: only the members this mod calls.
package net.minecraft.world.entity.boss.enderdragon;

public class EnderDragon {
}
