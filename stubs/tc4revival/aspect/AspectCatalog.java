// Stand-in for AspectCatalog: only the members this mod calls.
package tc4revival.aspect;

public class AspectCatalog {
}
