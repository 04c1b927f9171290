// Stand-in for CluePacket: only the members this mod calls.
package tc4revival.network;

public class CluePacket {
}
