// Stand-in for NetworkDirection: only the members this mod calls.
package net.minecraftforge.network;

public class NetworkDirection {
}
