// Stand-in for PlayerRenderer: only the members this mod calls.
package net.minecraft.client.renderer.entity.player;

public class PlayerRenderer {
}
