// Stand-in for GraphicsStatus: only the members this mod calls.
package net.minecraft.client;

public class GraphicsStatus {
}
