/*
 * Provides a menu over a focus pouch worn in a Curios slot, identified by slot name and index. On
 * the server, the constructor copies the pouch's 18 saved stacks into contents, and every content
 * change, click and shift-click writes them back through persist(). The menu stays valid only
 * while the same owner is alive and that Curios slot still holds the exact ItemStack object
 * captured when the menu opened. open() finds the first equipped pouch and sends its slot
 * identifier and index so the client can build the same menu.
 */
package lorlelix;

import java.util.stream.IntStream;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

import tc4revival.content.FocusPouchItem;
import tc4revival.content.WandFocusItem;

import top.theillusivec4.curios.api.CuriosApi;

public class EquippedPouchMenu extends AbstractContainerMenu {
    public final String slotName;
    public final int slotIndex;
    private final Player owner;
    private final ItemStack pouch;
    public final SimpleContainer contents = new SimpleContainer(18);
    /**
     * The client leaves contents empty, since only the server reads the pouch; the listener saves
     * on every change to contents.
     */
    public EquippedPouchMenu(int id, Inventory inventory, String slotName, int slotIndex) { super(Content.EQUIPPED_POUCH_MENU.get(), id); this.owner = inventory.f_35978_; this.slotName = slotName; this.slotIndex = slotIndex; pouch = equipped(); if (!owner.m_9236_().f_46443_) { NonNullList<ItemStack> saved = FocusPouchItem.contents(pouch); for (int slot = 0; slot < 18; slot++) contents.m_6836_(slot, saved.get(slot)); } contents.m_19164_(ignored -> persist());
        // Pouch slots form a 6 by 3 grid that holds only wand foci and returns 1 from m_6641_;
        // slot 7 lands in column 1, row 1, at (55, 69).
        for (int slot = 0; slot < 18; slot++) m_38897_(new Slot(contents, slot, 37 + slot % 6 * 18, 51 + slot / 6 * 18) { public boolean m_5857_(ItemStack stack) { return stack.m_41720_() instanceof WandFocusItem; } public int m_6641_() { return 1; } });
        // Main inventory indices 9-35 become menu slots 18-44.
        for (int row = 0; row < 3; row++) for (int column = 0; column < 9; column++) m_38897_(new Slot(inventory, 9 + row * 9 + column, 8 + column * 18, 151 + row * 18));
        // Hotbar indices 0-8 become menu slots 45-53.
        for (int column = 0; column < 9; column++) m_38897_(new Slot(inventory, column, 8 + column * 18, 209));
    }
    /**
     * Yields empty when Curios has no inventory for the owner, the slot name is unknown, or the
     * index is out of range; persist() saves only on the server and only while the menu is still
     * valid.
     */
    public ItemStack equipped() {
        return CuriosApi.getCuriosInventory(owner).resolve().flatMap(inventory -> inventory.getStacksHandler(slotName))
            .map(handler -> slotIndex >= 0 && slotIndex < handler.getStacks().getSlots() ? handler.getStacks().getStackInSlot(slotIndex) : ItemStack.f_41583_)
            .orElse(ItemStack.f_41583_);
    } private void persist() { if (!owner.m_9236_().f_46443_ && m_6875_(owner)) { FocusPouchItem.save(pouch, IntStream.range(0, 18).mapToObj(contents::m_8020_).toList()); owner.m_150109_().m_6596_(); } }
    /**
     * Uses ==, so a pouch that was replaced, even with an equal one, ends the menu.
     */
    public boolean m_6875_(Player player) { return player == owner && player.m_6084_() && equipped() == pouch && pouch.m_41720_() instanceof FocusPouchItem; }
    /**
     * Clicks from an invalid menu are dropped, and every accepted click is saved afterwards.
     */
    public void m_150399_(int slot, int button, ClickType action, Player player) { if (!m_6875_(player)) return; super.m_150399_(slot, button, action, player); persist(); }
    /**
     * Only wand foci move: pouch slots 0-17 go to player slots 18-53 searched from the end, and
     * player slots go into pouch slots 0-17; it returns the original copy, or empty when nothing
     * fits.
     */
    public ItemStack m_7648_(Player player, int slot) { if (!m_6875_(player) || slot < 0 || slot >= f_38839_.size()) return ItemStack.f_41583_; Slot from = f_38839_.get(slot); ItemStack stack = from.m_7993_(); if (stack.m_41619_() || !(stack.m_41720_() instanceof WandFocusItem)) return ItemStack.f_41583_; ItemStack original = stack.m_41777_(); if (slot < 18 ? !m_38903_(stack, 18, 54, true) : !m_38903_(stack, 0, 18, false)) return ItemStack.f_41583_; if (stack.m_41619_()) from.m_5852_(ItemStack.f_41583_); else from.m_6654_(); from.m_142406_(player, stack); persist(); return original; }
    /**
     * Does nothing when the config is off, the player is not alive, or m_5833_ is true; the buffer
     * carries the slot identifier, capped at 80 characters, and its index.
     */
    public static void open(ServerPlayer player) { if (!WGConfig.POUCH_ACTIVE.get() || !player.m_6084_() || player.m_5833_()) return; CuriosApi.getCuriosInventory(player).resolve().flatMap(inventory -> inventory.findFirstCurio(stack -> stack.m_41720_() instanceof FocusPouchItem)).ifPresent(slot -> NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inventory, unused) -> new EquippedPouchMenu(id, inventory, slot.slotContext().identifier(), slot.slotContext().index()), Component.m_237115_("item.thaumcraft.focus_pouch")), buffer -> { buffer.m_130072_(slot.slotContext().identifier(), 80); buffer.m_130130_(slot.slotContext().index()); })); }
}
