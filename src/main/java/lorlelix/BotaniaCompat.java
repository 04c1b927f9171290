/*
 * Lets two kinds of wearable item carry a second item as a cosmetic, stored in the wearer's NBT
 * under cosmeticItem. Cloak and Gear both forward to the shared static read, write and tooltip
 * helpers, so they store and show the cosmetic the same way. The factory methods return them as
 * plain Item.
 */
package lorlelix;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import vazkii.botania.api.item.CosmeticAttachable;

public class BotaniaCompat {
    public static Item cloak(String kind, boolean kama) { return new Cloak(kind, kama); }
    public static Item gear(String kind) { return new Gear(kind); }

    /**
     * A stack with no NBT reads as f_41583_.
     */
    static ItemStack read(ItemStack stack) { return stack.m_41782_() ? ItemStack.m_41712_(stack.m_41783_().m_128469_("cosmeticItem")) : ItemStack.f_41583_; }
    static void write(ItemStack stack, ItemStack cosmetic) {
        // Setting a cosmetic that reports m_41619_ removes the key; otherwise the m_255036_(1)
        // form of the cosmetic is saved.
        if (cosmetic.m_41619_()) stack.m_41784_().m_128473_("cosmeticItem");
        else stack.m_41784_().m_128365_("cosmeticItem", cosmetic.m_255036_(1).m_41739_(new CompoundTag()));
    }
    static void tooltip(ItemStack stack, List<Component> lines) {
        // Adds the botaniamisc.hasCosmetic line, with the cosmetic's name, only when read finds
        // one attached.
        var c = read(stack); if (!c.m_41619_()) lines.add(Component.m_237110_("botaniamisc.hasCosmetic", c.m_41786_()));
    }

    public static class Cloak extends CloakItem implements CosmeticAttachable {
        public Cloak(String kind, boolean kama) { super(kind, kama); }
        public ItemStack getCosmeticItem(ItemStack s) { return read(s); }
        public void setCosmeticItem(ItemStack s, ItemStack c) { write(s, c); }
        /**
         * The parent tooltip runs first, so the cosmetic line comes after its lines.
         */
        public void m_7373_(ItemStack s, Level l, List<Component> lines, TooltipFlag f) { super.m_7373_(s, l, lines, f); tooltip(s, lines); }
    }

    public static class Gear extends WGAccessories.Gear implements CosmeticAttachable {
        public Gear(String kind) { super(kind); }
        public ItemStack getCosmeticItem(ItemStack s) { return read(s); }
        public void setCosmeticItem(ItemStack s, ItemStack c) { write(s, c); }
        public void m_7373_(ItemStack s, Level l, List<Component> lines, TooltipFlag f) { super.m_7373_(s, l, lines, f); tooltip(s, lines); }
    }
}
