// Stand-in for ModelLayerLocation: only the members this mod calls.
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
}
