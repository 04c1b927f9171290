// Stand-in for MCDataOutput: only the members this mod calls.
package codechicken.lib.data;

public class MCDataOutput {
}
