// Stand-in for PacketDistributor: only the members this mod calls.
package net.minecraftforge.network;

public class PacketDistributor {
}
