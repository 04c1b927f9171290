// Stand-in for MinecraftForge: only the members this mod calls.
package net.minecraftforge.common;

public class MinecraftForge {
}
