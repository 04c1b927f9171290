// Stand-in for InvWrapper: only the members this mod calls.
package net.minecraftforge.items.wrapper;

public class InvWrapper {
}
