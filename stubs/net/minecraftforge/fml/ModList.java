// Stand-in for ModList: only the members this mod calls.
package net.minecraftforge.fml;

public class ModList {
}
