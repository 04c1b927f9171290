// Stand-in for JarLabelItem: only the members this mod calls.
package tc4revival.content;

public class JarLabelItem {
}
