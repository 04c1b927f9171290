// Stand-in for Botania's CosmeticBaubleItem: a decoration the cosmetic attach recipe puts on a wearable.
package vazkii.botania.common.item.equipment.bauble;

import net.minecraft.world.item.Item;

public class CosmeticBaubleItem extends Item {
	public CosmeticBaubleItem(Properties properties) { super(properties); }
}
