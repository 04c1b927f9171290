// Stand-in for ClusterType: only the members this mod calls.
package tc4revival.content;

public class ClusterType {
}
