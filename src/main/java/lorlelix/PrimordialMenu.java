/*
 * Shows the five gem sockets of a glove stack from the player's inventory beside the player's 36
 * main inventory slots, and keeps the sockets and the glove in step. The constructor copies the
 * glove's stored gems into a SimpleContainer while loading is set. It then registers a listener so
 * that later container changes call save, which writes the socket contents back to the glove.
 * Clicks, shift-moves and closing also call save, which does nothing on the client or once the
 * stack at boundSlot is no longer the same glove object.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;

/** Menu for the gem slots of the glove held in the player's main hand or off hand.
 *  Each of the five slots takes one infused gem; changes are written back to the glove. */
public class PrimordialMenu extends AbstractContainerMenu {
    private final Inventory inventory;
    /**
     * This is 40 when offhand is true and otherwise inventory.f_35977_; the identity checks below
     * compare the stack at this index with glove by reference.
     */
    private final int boundSlot;
    public final ItemStack glove;
    public final SimpleContainer gems;
    /**
     * Stays true while the constructor fills gems, so copying the stored gems in does not
     * immediately write them back.
     */
    private boolean loading;

    public PrimordialMenu(int id, Inventory inventory, boolean offhand) {
        super(PrimordialContent.MENU.get(), id);
        this.inventory = inventory;
        this.boundSlot = offhand ? 40 : inventory.f_35977_;
        this.glove = inventory.m_8020_(boundSlot);
        this.loading = true;

        gems = new SimpleContainer(PrimordialGlove.SOCKETS);
        List<ItemStack> stored = PrimordialGlove.gems(glove);
        for (int i = 0; i < PrimordialGlove.SOCKETS; i++) gems.m_6836_(i, stored.get(i));
        loading = false;

        // Write gem changes back to the glove.
        gems.m_19164_(c -> save());

        // Screen positions by socket index; the array needs at least SOCKETS entries.
        int[][] positions = {{60, 6}, {100, 6}, {57, 42}, {80, 53}, {103, 42}};
        for (int i = 0; i < PrimordialGlove.SOCKETS; i++) {
            // The loop index is copied into a final local so the anonymous slot can record its own
            // socket number.
            int slotIndex = i;
            m_38897_(new Slot(gems, i, positions[i][0], positions[i][1]) {
                @Override
                public int m_6641_() {
                    return 1;
                }

                @Override
                public boolean m_5857_(ItemStack stack) {
                    return stack.m_41720_() instanceof InfusedGem;
                }

                @Override
                public void m_5852_(ItemStack stack) {
                    // A non-empty stack passed here is tagged with BraceletSlot equal to this
                    // socket, and the override below sets the tag to -1.
                    if (!stack.m_41619_()) stack.m_41784_().m_128405_("BraceletSlot", slotIndex);
                    super.m_5852_(stack);
                }

                @Override
                public void m_142406_(Player player, ItemStack gem) {
                    if (!gem.m_41619_()) gem.m_41784_().m_128405_("BraceletSlot", -1);
                    super.m_142406_(player, gem);
                }
            });
        }
        // Menu slots 5 to 31 hold inventory indices 9 to 35, and slots 32 to 40 hold indices 0 to
        // 8, giving 41 menu slots in all.
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                playerSlot(9 + row * 9 + column, 8 + column * 18, 84 + row * 18);
        for (int column = 0; column < 9; column++) playerSlot(column, 8 + column * 18, 142);
    }

    /** Player inventory slot that neither gives up nor accepts items when it is the glove's slot. */
    private void playerSlot(int inventorySlot, int x, int y) {
        m_38897_(new Slot(inventory, inventorySlot, x, y) {
            @Override
            public boolean m_8010_(Player player) {
                // Both overrides refuse whenever this slot's f_40219_ equals boundSlot, so the
                // glove can neither be lifted nor covered.
                return f_40219_ != boundSlot;
            }

            @Override
            public boolean m_5857_(ItemStack stack) {
                return f_40219_ != boundSlot;
            }
        });
    }

    private void save() {
        // Only on the server, and only while the glove is still in its slot.
        if (loading || inventory.f_35978_.m_9236_().f_46443_) return;
        // If the glove was moved or replaced, the menu's stack is stale, so nothing is written.
        if (inventory.m_8020_(boundSlot) != glove) return;
        ArrayList<ItemStack> list = new ArrayList<>();
        for (int i = 0; i < PrimordialGlove.SOCKETS; i++) list.add(gems.m_8020_(i));
        PrimordialGlove.gems(glove, list);
        inventory.m_6596_();
    }

    /** Repairs every damaged gem by the amount of its aspect in {@code budget}. */
    public void recharge(AspectAmounts budget) {
        for (int i = 0; i < PrimordialGlove.SOCKETS; i++) {
            ItemStack gem = gems.m_8020_(i);
            if (!gem.m_41768_()) continue;
            int current = gem.m_41773_();
            // Example: a gem at 30 with 12 of its aspect in budget drops to 18, and with 50 it is
            // clamped to 0; an aspect the catalog does not find gives 0 and leaves the gem
            // unchanged.
            int amount = TCAspects.catalog()
                    .find(InfusedGem.aspect(gem)).map(budget::amount).orElse(0);
            gem.m_41721_(Math.max(0, current - amount));
        }
        gems.m_6596_();
        m_38946_();
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_6084_() && inventory.m_8020_(boundSlot) == glove && glove.m_41720_() instanceof PrimordialGlove;
    }

    @Override
    public void m_150399_(int slot, int keyCode, ClickType clickType, Player player) {
        if (!m_6875_(player)) return;
        // The size check keeps indices outside the slot list, such as negative ones, away from
        // get.
        if (slot >= PrimordialGlove.SOCKETS && slot < f_38839_.size() && f_38839_.get(slot).getSlotIndex() == boundSlot) return;
        // A SWAP whose key code equals boundSlot would move the glove as well, so it is dropped.
        if (clickType == ClickType.SWAP && keyCode == boundSlot) return;
        super.m_150399_(slot, keyCode, clickType, player);
        save();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        if (index < 0 || index >= f_38839_.size() || !m_6875_(player)) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_() || !slot.m_8010_(player)) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        // Gem slots 0 to 4 move into 5 to 40 starting from the end, while player slots move into
        // the sockets. The tag is cleared first and restored to the socket index if nothing moved.
        if (index < PrimordialGlove.SOCKETS) stack.m_41784_().m_128405_("BraceletSlot", -1);
        if (index < PrimordialGlove.SOCKETS ? !m_38903_(stack, PrimordialGlove.SOCKETS, 41, true) : !m_38903_(stack, 0, PrimordialGlove.SOCKETS, false)) {
            if (index < PrimordialGlove.SOCKETS) stack.m_41784_().m_128405_("BraceletSlot", index);
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        slot.m_142406_(player, stack);
        save();
        return copy;
    }

    @Override
    public void m_6877_(Player player) {
        // A last write happens before the parent close logic runs.
        save();
        super.m_6877_(player);
    }
}
