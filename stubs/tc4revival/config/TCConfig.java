// Stand-in for TCConfig: only the members this mod calls.
package tc4revival.config;

public class TCConfig {
}
