// Stand-in for ForgeHooks: only the members this mod calls.
package net.minecraftforge.common;

public class ForgeHooks {
}
