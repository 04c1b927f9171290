// Stand-in for ModelPart: only the members this mod calls.
package net.minecraft.client.model.geom;

public class ModelPart {
}
