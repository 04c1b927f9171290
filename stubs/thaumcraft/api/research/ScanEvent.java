// Stand-in for ScanEvent: only the members this mod calls.
package thaumcraft.api.research;

public class ScanEvent {
}
