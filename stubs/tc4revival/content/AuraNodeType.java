// Stand-in for AuraNodeType: only the members this mod calls.
package tc4revival.content;

public class AuraNodeType {
}
