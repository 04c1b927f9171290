// Stand-in for TCRenderTypes: only the members this mod calls.
package tc4revival.client;

public class TCRenderTypes {
}
