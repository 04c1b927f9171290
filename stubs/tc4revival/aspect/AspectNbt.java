// Stand-in for AspectNbt: only the members this mod calls.
package tc4revival.aspect;

public class AspectNbt {
}
