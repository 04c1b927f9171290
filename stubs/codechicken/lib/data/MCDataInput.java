// Stand-in for MCDataInput: only the members this mod calls.
package codechicken.lib.data;

public class MCDataInput {
}
