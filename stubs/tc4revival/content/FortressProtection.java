// Stand-in for FortressProtection: only the members this mod calls.
package tc4revival.content;

public class FortressProtection {
}
