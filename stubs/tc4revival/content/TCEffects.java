// Stand-in for TCEffects: only the members this mod calls.
package tc4revival.content;

public class TCEffects {
}
