// Stand-in for PartPose: only the members this mod calls.
package net.minecraft.client.model.geom;

public class PartPose {
}
