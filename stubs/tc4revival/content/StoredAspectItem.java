// Stand-in for StoredAspectItem: only the members this mod calls.
package tc4revival.content;

public class StoredAspectItem {
}
