// Stand-in for BellowsBlock: only the members this mod calls.
package tc4revival.content;

public class BellowsBlock {
}
