// Stand-in for the Thaumcraft revival's ScanFeedbackPacket: the outcome of a scan for the client.
package tc4revival.network;

import tc4revival.aspect.AspectAmounts;
import tc4revival.research.ScanTarget;

public record ScanFeedbackPacket(boolean succeeded, AspectAmounts gained) {
	public static ScanFeedbackPacket from(ScanTarget.Result result) { return new ScanFeedbackPacket(result.succeeded(), result.gained()); }
}
