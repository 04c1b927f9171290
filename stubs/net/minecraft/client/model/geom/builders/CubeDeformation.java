// Stand-in for CubeDeformation: only the members this mod calls.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
}
