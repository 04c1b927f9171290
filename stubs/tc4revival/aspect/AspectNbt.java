// Stand-in for the Thaumcraft revival's AspectNbt: Thaumcraft 4's "Aspects" list of {key, amount}.
package tc4revival.aspect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public final class AspectNbt {
	public static void write(CompoundTag tag, AspectAmounts amounts) {
		ListTag list = new ListTag();
		amounts.view().forEach((aspect, amount) -> {
			CompoundTag entry = new CompoundTag();
			entry.m_128359_("key", aspect.tag());
			entry.m_128405_("amount", amount);
			list.add(entry);
		});
		tag.m_128365_("Aspects", list);
	}

	public static AspectAmounts read(CompoundTag tag) {
		AspectAmounts out = new AspectAmounts();
		ListTag list = tag.m_128437_("Aspects", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.m_128728_(i);
			TCAspects.catalog().find(entry.m_128461_("key")).ifPresent(a -> out.add(a, entry.m_128451_("amount")));
		}
		return out;
	}
}
