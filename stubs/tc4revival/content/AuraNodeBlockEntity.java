// Stand-in for AuraNodeBlockEntity: only the members this mod calls.
package tc4revival.content;

public class AuraNodeBlockEntity {
}
