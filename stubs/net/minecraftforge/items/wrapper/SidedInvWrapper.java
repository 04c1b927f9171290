// Stand-in for SidedInvWrapper: only the members this mod calls.
package net.minecraftforge.items.wrapper;

public class SidedInvWrapper {
}
