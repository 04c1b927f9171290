// Stand-in for Rarity: only the members this mod calls.
package net.minecraft.world.item;

public class Rarity {
}
