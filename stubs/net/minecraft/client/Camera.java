// Stand-in for Camera: only the members this mod calls.
package net.minecraft.client;

public class Camera {
}
