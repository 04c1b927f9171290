// Stand-in for TooltipFlag: only the members this mod calls.
package net.minecraft.world.item;

public class TooltipFlag {
}
