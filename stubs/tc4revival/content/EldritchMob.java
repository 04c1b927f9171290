// Stand-in for EldritchMob: only the members this mod calls.
package tc4revival.content;

public class EldritchMob {
}
