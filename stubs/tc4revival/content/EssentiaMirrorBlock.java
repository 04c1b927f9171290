// Stand-in for EssentiaMirrorBlock: only the members this mod calls.
package tc4revival.content;

public class EssentiaMirrorBlock {
}
