// Stand-in for AuraNodeModifier: only the members this mod calls.
package tc4revival.content;

public class AuraNodeModifier {
}
