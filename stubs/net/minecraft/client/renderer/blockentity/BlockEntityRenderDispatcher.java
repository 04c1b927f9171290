// Stand-in for Minecraft's BlockEntityRenderDispatcher: only the members this mod calls (none: it is only passed along).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
