// Stand-in for RenderNameTagEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class RenderNameTagEvent {
}
