// Stand-in for ForgeCapabilities: only the members this mod calls.
package net.minecraftforge.common.capabilities;

public class ForgeCapabilities {
}
