// Stand-in for BellowsBlockEntity: only the members this mod calls.
package tc4revival.content;

public class BellowsBlockEntity {
}
