// Stand-in for CosmeticAttachable: only the members this mod calls.
package vazkii.botania.api.item;

public interface CosmeticAttachable {
}
