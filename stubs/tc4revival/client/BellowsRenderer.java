// Stand-in for BellowsRenderer: only the members this mod calls.
package tc4revival.client;

public class BellowsRenderer {
}
