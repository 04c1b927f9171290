// Stand-in for LegacyGui: only the members this mod calls.
package tc4revival.client;

public class LegacyGui {
}
