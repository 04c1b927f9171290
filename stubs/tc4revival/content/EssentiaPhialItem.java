// Stand-in for EssentiaPhialItem: only the members this mod calls.
package tc4revival.content;

public class EssentiaPhialItem {
}
