/*
 * Builds a container menu backed by a cloak worn in a Curios slot. The constructor copies the
 * cloak's stored stacks into a SimpleContainer, then adds the cloak grid, 27 inventory slots and 9
 * hotbar slots. Clicks, quick moves, closing and server-side container changes call save, which
 * writes the container back into the same cloak stack through CloakItem.store. Each interaction
 * first checks m_6875_.
 */
package lorlelix;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;

public class CloakMenu extends AbstractContainerMenu {
    private final Inventory inv;
    
    private final String slotName;
    private final int slotIndex;

    /**
     * Held by reference; m_6875_ compares it with == against a fresh lookup, so a different stack
     * instance in the slot ends the menu.
     */
    private final ItemStack cloak;
    
    public final SimpleContainer contents;

    public CloakMenu(int id, Inventory inv, String slotName, int slotIndex) {
        super(Content.CLOAK_MENU.get(), id);

        this.inv = inv;

        this.slotName = slotName;
        this.slotIndex = slotIndex;

        this.cloak = equipped();

        // The override saves only when the level's f_46443_ flag is false, so that side alone
        // writes back to the cloak.
        contents = new SimpleContainer(CloakItem.SLOTS) {
            @Override
            public void m_6596_() {
                super.m_6596_();
                if (!inv.f_35978_.m_9236_().f_46443_) {
                    save();
                }
            }
        };

        NonNullList<ItemStack> stored = CloakItem.contents(cloak);
        for (int i = 0; i < CloakItem.SLOTS; i++) {
            contents.m_6836_(i, stored.get(i));
            // Nine columns 18 pixels apart: slot 10 lands at x 8 + 1 * 18 = 26, y 9 + 1 * 18 = 27.
            m_38897_(new Slot(contents, i, 8 + i % 9 * 18, 9 + i / 9 * 18) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return stack.m_41720_().m_142095_();
                }
            });
        }

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // Inventory indices 9 to 35 fill three rows; y = 1, x = 2 gives index 20 at (44,
                // 100).
                m_38897_(new Slot(inv, 9 + y * 9 + x, 8 + x * 18, 82 + y * 18));
            }
        }

        for (int x = 0; x < 9; x++) {
            m_38897_(new Slot(inv, x, 8 + x * 18, 140));
        }
    }

    private ItemStack equipped() {
        // Falls back to ItemStack.f_41583_ when there is no Curios inventory, no handler named
        // slotName, or slotIndex is outside the handler.
        return CuriosApi.getCuriosInventory(inv.f_35978_).resolve()
                .flatMap(i -> i.getStacksHandler(slotName))
                .map(h -> slotIndex >= 0 && slotIndex < h.getStacks().getSlots() ? h.getStacks().getStackInSlot(slotIndex) : ItemStack.f_41583_)
                .orElse(ItemStack.f_41583_);
    }

    private void save() {
        // contents stays null until the constructor's assignment completes, so a save fired before
        // then is skipped.
        if (contents != null && !cloak.m_41619_()) {
            NonNullList<ItemStack> data = NonNullList.m_122780_(CloakItem.SLOTS, ItemStack.f_41583_);
            for (int i = 0; i < CloakItem.SLOTS; i++) {
                data.set(i, contents.m_8020_(i));
            }
            CloakItem.store(cloak, data);
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return !cloak.m_41619_() && equipped() == cloak && cloak.m_41720_() instanceof CloakItem item && item.kind.equals("storage");
    }

    @Override
    public void m_150399_(int slot, int button, ClickType type, Player player) {
        if (!m_6875_(player)) {
            return;
        }
        super.m_150399_(slot, button, type, player);
        save();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        if (index >= 0 && index < f_38839_.size() && m_6875_(player)) {
            Slot slot = f_38839_.get(index);
            ItemStack s = slot.m_7993_();
            if (s.m_41619_()) {
                return ItemStack.f_41583_;
            } else {
                ItemStack old = s.m_41777_();
                // Cloak slot stacks are offered to slots SLOTS up to 63, player stacks to slots 0
                // to SLOTS - 1; if m_38903_ reports no move, nothing is saved.
                if (index < CloakItem.SLOTS ? !m_38903_(s, CloakItem.SLOTS, 63, true) : !m_38903_(s, 0, CloakItem.SLOTS, false)) {
                    return ItemStack.f_41583_;
                }
                if (s.m_41619_()) {
                    slot.m_5852_(ItemStack.f_41583_);
                } else {
                    slot.m_6654_();
                }
                save();
                return old;
            }
        } else {
            return ItemStack.f_41583_;
        }
    }

    @Override
    public void m_6877_(Player player) {
        save();
        super.m_6877_(player);
    }
}
