// Stand-in for VisNetHandler: only the members this mod calls.
package thaumcraft.api.visnet;

public class VisNetHandler {
}
