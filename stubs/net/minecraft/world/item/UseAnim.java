// Stand-in for UseAnim: only the members this mod calls.
package net.minecraft.world.item;

public class UseAnim {
}
