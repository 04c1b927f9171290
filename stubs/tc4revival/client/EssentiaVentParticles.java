// Stand-in for the Thaumcraft revival's EssentiaVentParticles: vent puffs (accepted, no particles).
package tc4revival.client;

import net.minecraft.client.multiplayer.ClientLevel;

public final class EssentiaVentParticles {
	public static void emit(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, int color, float scale) {}
}
