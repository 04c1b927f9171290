// Stand-in for ClientboundBlockEntityDataPacket: only the members this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundBlockEntityDataPacket {
}
