// Stand-in for TCItems: only the members this mod calls.
package tc4revival.content;

public class TCItems {
}
