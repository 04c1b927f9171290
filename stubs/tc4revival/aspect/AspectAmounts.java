// Stand-in for AspectAmounts: only the members this mod calls.
package tc4revival.aspect;

public class AspectAmounts {
}
