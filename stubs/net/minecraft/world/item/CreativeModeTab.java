// Stand-in for CreativeModeTab: only the members this mod calls.
package net.minecraft.world.item;

public class CreativeModeTab {
}
