// Stand-in for ArmorMaterial: only the members this mod calls.
package net.minecraft.world.item;

public interface ArmorMaterial {
}
