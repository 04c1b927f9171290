// Stand-in for EssentiaMirrorBlockEntity: only the members this mod calls.
package tc4revival.content;

public class EssentiaMirrorBlockEntity {
}
