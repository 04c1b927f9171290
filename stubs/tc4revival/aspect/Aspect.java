// Stand-in for Aspect: only the members this mod calls.
package tc4revival.aspect;

public class Aspect {
}
