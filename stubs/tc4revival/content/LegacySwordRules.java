// Stand-in for LegacySwordRules: only the members this mod calls.
package tc4revival.content;

public class LegacySwordRules {
}
