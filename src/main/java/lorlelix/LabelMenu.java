/*
 * Builds a container menu over a LabelLibrary.Tile looked up by block position, with two tile
 * slots placed above the 27 main inventory slots and the 9 hotbar slots. Tile slot 0 answers
 * m_5857_ only for JarLabelItem stacks, and slot 1 answers false for every stack. Button ids index
 * the aspect catalog. On the server, a press for an aspect the player knows stores that aspect's
 * tag on the tile.
 */
package lorlelix;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.JarLabelItem;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

public class LabelMenu extends AbstractContainerMenu {
    public final LabelLibrary.Tile tile;

    public LabelMenu(int id, Inventory inv, BlockPos pos) {
        super(Content.LABEL_MENU.get(), id);
        // The cast assumes the block entity at pos is a LabelLibrary.Tile; any other non-null
        // block entity type throws ClassCastException here.
        tile = (LabelLibrary.Tile) inv.f_35978_.m_9236_().m_7702_(pos);
        // Label slot
        m_38897_(new Slot(tile, 0, 0 + 8, 8) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof JarLabelItem;
            }
        });

        // Result slot
        m_38897_(new Slot(tile, 1, 0 + 8, 51) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // Runs tile.m_7407_(0, 1) before the superclass handler, so each pass through this
                // override also acts on tile slot 0, not just this slot.
                tile.m_7407_(0, 1);
                super.m_142406_(player, stack);
            }
        });

        // Player inv
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                // The index skips the nine hotbar entries: row y=1, column x=2 maps to inventory
                // index 20, drawn at (44, 102).
                m_38897_(new Slot(inv, 9 + y * 9 + x, 0 + 8 + x * 18, 0 + 84 + y * 18));
            }
        }

        // Hotbar
        for (int x = 0; x < 9; ++x) {
            // Hotbar entries are inventory indices 0 to 8, on a row 58 pixels below the first main
            // inventory row.
            m_38897_(new Slot(inv, x, 0 + 8 + x * 18, 0 + 142));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return tile.m_6542_(player);
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        final List<Aspect> aspects = TCAspects.catalog().all();
        // Rejects non-server players, players failing m_6875_, and out-of-range ids, for example
        // id 5 with a five-entry catalog.
        if (player instanceof ServerPlayer srv &&
            m_6875_(player) &&
            id >= 0 &&
            id < aspects.size()) {
            final Aspect aspect = aspects.get(id);
            Optional<PlayerKnowledge> know = KnowledgeSavedData.get(srv.f_8924_)
                    .snapshot(player.m_20148_());
            // A missing knowledge snapshot counts as not knowing the aspect, so the press is
            // refused.
            if (!know.map(k -> k.knows(aspect)).orElse(false)) {
                return false;
            }
            // Only the aspect's tag is stored; tile.changed() and m_38946_() run after the
            // assignment, so both see the new value.
            tile.aspect = aspect.tag();
            tile.changed();
            m_38946_();
            return true;
        }
        return false;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Ignores player and index, so every index returns the same constant stack.
        return ItemStack.f_41583_;
    }
}
