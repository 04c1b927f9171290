// Stand-in for TCNetwork: only the members this mod calls.
package tc4revival.network;

public class TCNetwork {
}
