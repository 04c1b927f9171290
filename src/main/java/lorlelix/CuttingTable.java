/*
 * Implements a rotatable cutting table block whose block entity, Tile, keeps five stacks: a gem in
 * slot 0, essence items in slots 1-3, and a result in slot 4 that is always derived from the other
 * four. Using the block on the server opens Tile's menu. Every change to an input slot goes
 * through changed(), which rebuilds slot 4 from result() and, on the server, sends a block update.
 * result() looks up the gem with GemAffinities, requires every filled essence slot to share one
 * primal aspect, and builds an InfusedGem whose potency and brittle enchantments come from
 * GemRules. Saving writes only slots 0-3 and the cut, so loading must rebuild slot 4.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import tc4revival.aspect.AspectAmounts;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.StoredAspectItem;
import tc4revival.content.WispEssenceItem;

public class CuttingTable extends BaseEntityBlock {
    public CuttingTable() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_).m_60913_(2.5F, 6F).m_60955_());
        // A new table defaults to facing north.
        m_49959_(f_49792_.m_61090_().m_61124_(SpinningWheel.FACING, Direction.NORTH));
    }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(SpinningWheel.FACING); }
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_().m_61124_(SpinningWheel.FACING, context.m_8125_().m_122424_()); }
    public RenderShape m_7514_(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }
    /**
     * The shape runs from (0,0,0) to (16,14,16), two units short of a full block's height.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Block.m_49796_(0, 0, 0, 16, 14, 16); }
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Tile(pos, state); }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The screen opens only for a ServerPlayer and only when the block entity at pos is a
        // Tile, so nothing opens on the client.
        if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof Tile tile) {
            NetworkHooks.openScreen(serverPlayer, tile, pos);
        }
        // The result depends on the level's f_46443_ flag, the same flag changed() tests before
        // sending server-only updates.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Nothing drops when the old and new states' m_60734_ values are equal, so a state change
        // that keeps the block keeps its contents.
        if (oldState.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof Tile tile) {
            // Only slots 0-3 drop; slot 4 is computed from them, and dropping it too would
            // duplicate items.
            for (int slot = 0; slot < 4; slot++) Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.items.get(slot));
        }
        super.m_6810_(oldState, level, pos, newState, movedByPiston);
    }

    public static class Tile extends SidedInventoryEntity implements MenuProvider {
        // Slots 0-3 are inputs (gem, then three essences); slot 4 holds the computed result.
        public NonNullList<ItemStack> items = NonNullList.m_122780_(5, ItemStack.f_41583_);
        /**
         * After a load this is always 0 or 1; result() passes cut == 1 to GemRules.potency.
         */
        public int cut;
        public Tile(BlockPos pos, BlockState state) { super(Content.CUTTING_TILE.get(), pos, state); }

        /**
         * Returns "" for anything but a wisp essence or phial and for one with no stored aspects;
         * otherwise it returns the tag of the first stored aspect.
         */
        public static String aspect(ItemStack stack) {
            if (!(stack.m_41720_() instanceof WispEssenceItem) && !(stack.m_41720_() instanceof EssentiaPhialItem)) return "";
            AspectAmounts amounts = ((StoredAspectItem) stack.m_41720_()).storedAspects(stack);
            return amounts.isEmpty() ? "" : amounts.aspects().get(0).tag();
        }

        /**
         * The table's aspect comes from the lowest-numbered essence slot with a non-empty aspect,
         * so with slot 1 empty and slot 2 holding an essence, slot 2 decides.
         */
        public String aspect() {
            for (int slot = 1; slot < 4; slot++) {
                String aspect = aspect(items.get(slot));
                if (!aspect.isEmpty()) return aspect;
            }
            return "";
        }

        /**
         * Accepts only a primal aspect that matches the aspect already present, or any primal when
         * slots 1-3 yield none.
         */
        public boolean accepts(ItemStack stack) {
            String aspect = aspect(stack);
            return GemRules.PRIMALS.contains(aspect) && (aspect().isEmpty() || aspect().equals(aspect));
        }

        /**
         * Every side exposes slots 0-3 only; slot 4 is never reachable by automation.
         */
        public int[] m_7071_(Direction side) { return new int[]{0, 1, 2, 3}; }
        /**
         * Slot 0 takes any stack here, slots 1-3 must pass accepts(), and slot 4 rejects
         * everything.
         */
        public boolean m_7013_(int slot, ItemStack stack) { return slot == 0 || slot > 0 && slot < 4 && accepts(stack); }
        public boolean m_7155_(int slot, ItemStack stack, Direction side) { return m_7013_(slot, stack); }
        public boolean m_7157_(int slot, ItemStack stack, Direction side) { return slot >= 0 && slot < 4; }

        /**
         * Returns empty when the gem has no definition, the aspect is not primal, or any filled
         * essence slot disagrees; count is the number of filled essence slots, so a gem plus two
         * matching essences gives count 2, and each enchantment is added only when its level is
         * above zero.
         */
        public ItemStack result() {
            var definition = GemAffinities.find(items.get(0), f_58857_);
            String aspect = aspect();
            if (definition == null || !GemRules.PRIMALS.contains(aspect)) return ItemStack.f_41583_;
            int count = 0;
            for (int slot = 1; slot < 4; slot++) if (!items.get(slot).m_41619_()) {
                // An item with no aspect yields "", which never equals a primal tag, so one such
                // item in slots 1-3 empties the result.
                if (!aspect.equals(aspect(items.get(slot)))) return ItemStack.f_41583_;
                count++;
            }
            ItemStack out = InfusedGem.create(aspect, cut);
            int potency = GemRules.potency(count, cut == 1, definition.affinities().contains(aspect));
            int brittle = GemRules.brittle(count, definition.affinities().contains(aspect), definition.aversions().contains(aspect));
            if (potency > 0) out.m_41663_(WGMagic.ENCHANTS.get("gemstone_potency").get(), potency);
            if (brittle > 0) out.m_41663_(WGMagic.ENCHANTS.get("gemstone_brittle").get(), brittle);
            return out;
        }

        /**
         * Removes one item from every input slot at once, then recomputes the result from what is
         * left.
         */
        public void consume() { for (int slot = 0; slot < 4; slot++) items.get(slot).m_41774_(1); changed(); }
        /**
         * The block update is sent only when the level exists and f_46443_ is false.
         */
        public void changed() { items.set(4, result()); m_6596_(); if (f_58857_ != null && !f_58857_.f_46443_) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), Block.UPDATE_ALL); }

        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // A fresh five-slot list clears any stale result before the stored stacks are read in.
            items = NonNullList.m_122780_(5, ItemStack.f_41583_);
            ContainerHelper.m_18980_(tag, items);
            // floorMod keeps cut in 0-1 even for bad data: a stored 3 becomes 1 and -1 becomes 1.
            cut = Math.floorMod(tag.m_128451_("GemCut"), 2);
            // Slot 4 is never saved, so it is rebuilt here from the loaded inputs.
            items.set(4, result());
        }

        protected void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            // Copying slots 0-3 into a four-slot list keeps the result out of the saved data.
            NonNullList<ItemStack> storedItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
            for (int slot = 0; slot < 4; slot++) storedItems.set(slot, items.get(slot));
            ContainerHelper.m_18973_(tag, storedItems);
            tag.m_128405_("GemCut", cut);
        }
        public CompoundTag m_5995_() { return m_187482_(); }
        public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.m_195640_(this); }

        public int m_6643_() { return 5; }
        /**
         * Only the inputs count; a leftover result alone never makes the table non-empty.
         */
        public boolean m_7983_() { return items.subList(0, 4).stream().allMatch(ItemStack::m_41619_); }
        public ItemStack m_8020_(int slot) { return items.get(slot); }
        /**
         * Taking from slot 4 does not call changed(), so the inputs are not reduced here;
         * consume() does that.
         */
        public ItemStack m_7407_(int slot, int amount) { ItemStack out = ContainerHelper.m_18969_(items, slot, amount); if (slot < 4) changed(); return out; }
        public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }
        public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); if (slot < 4) changed(); }
        /**
         * Clears all five slots, then changed() rebuilds slot 4, which is empty because there is
         * no gem.
         */
        public void m_6211_() { items.clear(); changed(); }
        /**
         * Use is allowed only while this same Tile is still at its position and the player's
         * m_20238_ value to the block centre is at most 64.
         */
        public boolean m_6542_(Player player) { return f_58857_ != null && f_58857_.m_7702_(f_58858_) == this && player.m_20238_(Vec3.m_82512_(f_58858_)) <= 64; }
        public Component m_5446_() { return Component.m_237115_("tile.WG_WoodenDevice.cuttingTable"); }
        /**
         * The menu receives only the position, not this Tile.
         */
        public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return new CuttingMenu(id, inventory, f_58858_); }
        public Packet m_58483_() { return getUpdatePacket(); }
    }
}
