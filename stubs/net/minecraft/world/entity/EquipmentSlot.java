// Stand-in for EquipmentSlot: only the members this mod calls.
package net.minecraft.world.entity;

public class EquipmentSlot {
}
