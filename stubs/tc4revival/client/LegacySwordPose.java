// Stand-in for LegacySwordPose: only the members this mod calls.
package tc4revival.client;

public class LegacySwordPose {
}
