// Stand-in for VisRelayBlockEntity: only the members this mod calls.
package tc4revival.content;

public class VisRelayBlockEntity {
}
