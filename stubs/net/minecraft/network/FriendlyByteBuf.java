// Stand-in for FriendlyByteBuf: only the members this mod calls.
package net.minecraft.network;

public class FriendlyByteBuf {
}
