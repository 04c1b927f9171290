// Stand-in for ScanTargetResolver: only the members this mod calls.
package tc4revival.research;

public class ScanTargetResolver {
}
