// Stand-in for TCAspects: only the members this mod calls.
package tc4revival.aspect;

public class TCAspects {
}
