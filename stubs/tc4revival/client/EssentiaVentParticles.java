// Stand-in for EssentiaVentParticles: only the members this mod calls.
package tc4revival.client;

public class EssentiaVentParticles {
}
