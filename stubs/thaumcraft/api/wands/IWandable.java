// Stand-in for Thaumcraft's API IWandable: the API name of the revival's wand contract.
package thaumcraft.api.wands;

import tc4revival.content.WandInteractable;

public interface IWandable extends WandInteractable {
}
