// Stand-in for RevivalConfig: only the members this mod calls.
package thaumcraft.api.config;

public class RevivalConfig {
}
