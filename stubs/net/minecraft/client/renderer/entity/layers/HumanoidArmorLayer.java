// Stand-in for HumanoidArmorLayer: only the members this mod calls.
package net.minecraft.client.renderer.entity.layers;

public class HumanoidArmorLayer {
}
