// Stand-in for Entity: only the members this mod calls.
package net.minecraft.world.entity;

public class Entity {
}
