// Stand-in for MobType: only the members this mod calls.
package net.minecraft.world.entity;

public class MobType {
}
