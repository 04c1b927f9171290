// Stand-in for WardedBlock: only the members this mod calls.
package tc4revival.content;

public class WardedBlock {
}
