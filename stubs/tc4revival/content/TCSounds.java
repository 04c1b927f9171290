// Stand-in for TCSounds: only the members this mod calls.
package tc4revival.content;

public class TCSounds {
}
