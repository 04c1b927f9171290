// Stand-in for WandKeys: only the members this mod calls.
package tc4revival.client;

public class WandKeys {
}
