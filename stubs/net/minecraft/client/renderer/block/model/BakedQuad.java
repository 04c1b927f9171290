// Stand-in for BakedQuad: only the members this mod calls.
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
}
