// Stand-in for ClientLevel: only the members this mod calls.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
