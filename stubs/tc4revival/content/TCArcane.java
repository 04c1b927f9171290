// Stand-in for TCArcane: only the members this mod calls.
package tc4revival.content;

public class TCArcane {
}
