// Stand-in for ScanEffectPacket: only the members this mod calls.
package tc4revival.network;

public class ScanEffectPacket {
}
