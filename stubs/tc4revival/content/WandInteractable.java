// Stand-in for WandInteractable: only the members this mod calls.
package tc4revival.content;

public interface WandInteractable {
}
