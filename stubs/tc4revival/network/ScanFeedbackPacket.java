// Stand-in for ScanFeedbackPacket: only the members this mod calls.
package tc4revival.network;

public class ScanFeedbackPacket {
}
