// Stand-in for EssentiaSourcePacket: only the members this mod calls.
package tc4revival.network;

public class EssentiaSourcePacket {
}
