// Stand-in for the Thaumcraft revival's ScanEffectPacket: the scan rune shown at a position.
package tc4revival.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public record ScanEffectPacket(ResourceLocation dimension, Vec3 origin, int lifetime, boolean failed) {}
