// Stand-in for SpecialMining: only the members this mod calls.
package tc4revival.content;

public class SpecialMining {
}
