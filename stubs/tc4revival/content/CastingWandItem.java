// Stand-in for the Thaumcraft revival's CastingWandItem: primal vis (in centivis) kept in the wand's NBT.
package tc4revival.content;

import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import tc4revival.aspect.Aspect;
import thaumcraft.api.IVisDiscountGear;

public class CastingWandItem extends Item {
	public CastingWandItem(Properties properties) { super(properties); }

	public ItemStack create(WandParts.Rod rod, WandParts.Cap cap, boolean staff, boolean sceptre) {
		ItemStack wand = new ItemStack(this);
		CompoundTag tag = wand.m_41784_();
		tag.m_128359_("rod", rod.name());
		tag.m_128359_("cap", cap.name());
		tag.m_128379_("staff", staff);
		tag.m_128379_("sceptre", sceptre);
		return wand;
	}

	private static WandParts.Rod rod(ItemStack wand) { try { return WandParts.Rod.valueOf(wand.m_41784_().m_128461_("rod")); } catch (IllegalArgumentException e) { return WandParts.Rod.WOOD; } }
	private static WandParts.Cap cap(ItemStack wand) { try { return WandParts.Cap.valueOf(wand.m_41784_().m_128461_("cap")); } catch (IllegalArgumentException e) { return WandParts.Cap.IRON; } }
	private static CompoundTag vis(ItemStack wand) { return wand.m_41784_().m_128469_("vis"); }

	public int capacity(ItemStack wand) { CompoundTag tag = wand.m_41784_(); return rod(wand).capacity * 100 * (tag.m_128471_("staff") ? 2 : 1) * (tag.m_128471_("sceptre") ? 3 : 2) / 2; }
	public int vis(ItemStack wand, Aspect aspect) { return vis(wand).m_128451_(aspect.tag()); }
	private void setVis(ItemStack wand, Aspect aspect, int amount) { CompoundTag vis = vis(wand); vis.m_128405_(aspect.tag(), amount); wand.m_41784_().m_128365_("vis", vis); }

	public int addVis(ItemStack wand, Aspect aspect, int amount, boolean doit, boolean centivis) {
		int scaled = centivis ? amount : amount * 100;
		int added = Math.max(0, Math.min(scaled, capacity(wand) - vis(wand, aspect)));
		if (doit) setVis(wand, aspect, vis(wand, aspect) + added);
		return (scaled - added) / (centivis ? 1 : 100);
	}

	public boolean consumeForPlayer(ItemStack wand, Player player, Map<Aspect, Integer> cost, boolean doit, boolean crafting, boolean centivis) {
		for (var e : cost.entrySet()) if (vis(wand, e.getKey()) < scaled(e.getValue(), percent(wand, player, e.getKey()), centivis)) return false;
		if (doit) for (var e : cost.entrySet()) setVis(wand, e.getKey(), vis(wand, e.getKey()) - scaled(e.getValue(), percent(wand, player, e.getKey()), centivis));
		return true;
	}

	private static int percent(ItemStack wand, Player player, Aspect aspect) {
		int percent = cap(wand).costPercent;
		if (player != null) for (ItemStack armor : player.m_6168_()) if (armor.m_41720_() instanceof IVisDiscountGear gear) percent -= gear.getVisDiscount(armor, player, thaumcraft.api.aspects.Aspect.of(aspect));
		return Math.max(0, percent);
	}

	private static int scaled(int amount, int percent, boolean centivis) { return (centivis ? amount : amount * 100) * percent / 100; }
}
