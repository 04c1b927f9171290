// Stand-in for RepairableItem: only the members this mod calls.
package tc4revival.content;

public interface RepairableItem {
}
