// Stand-in for the Thaumcraft revival's RepairableItem: gear the repair enchantment mends.
package tc4revival.content;

import thaumcraft.api.IRepairable;

public interface RepairableItem extends IRepairable {
}
