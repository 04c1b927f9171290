// Stand-in for IItemHandler: only the members this mod calls.
package net.minecraftforge.items;

public class IItemHandler {
}
