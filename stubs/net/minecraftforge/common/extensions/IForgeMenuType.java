// Stand-in for IForgeMenuType: only the members this mod calls.
package net.minecraftforge.common.extensions;

public class IForgeMenuType {
}
