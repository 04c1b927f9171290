// Stand-in for ModLoadingContext: only the members this mod calls.
package net.minecraftforge.fml;

public class ModLoadingContext {
}
