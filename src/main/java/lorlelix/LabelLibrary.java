/*
 * Runs a facing block whose block entity holds one input label slot and one output slot that is
 * computed rather than stored. On the server, using the block opens the entity's menu, and
 * breaking it drops only the input stack. The Tile keeps a chosen aspect tag. Each change to slot
 * 0 recomputes slot 1 as a fresh label carrying that aspect, marks the entity dirty and, on the
 * server, sends a block update. Saving writes only the input stack and the tag, and loading
 * rebuilds the output from them. Sided access sees only slot 0 from every direction: it may insert
 * only label items there and may extract from it.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.content.JarLabelItem;
import tc4revival.content.StoredAspectItem;
import tc4revival.content.TCItems;

public class LabelLibrary extends BaseEntityBlock {

    public LabelLibrary() {
        // Properties are copied from a vanilla block, then given a hardness of 2.5 and a blast
        // resistance of 6.
        super(Properties.m_60926_(Blocks.f_50705_).m_60913_(2.5f, 6).m_60955_());
        // The default state faces north, and placement overrides it.
        m_49959_(
                f_49792_.m_61090_().m_61124_(
                        SpinningWheel.FACING,
                        Direction.NORTH)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(SpinningWheel.FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is the reverse of the direction reported by the placement context.
        return m_49966_().m_61124_(
                SpinningWheel.FACING,
                context.m_8125_().m_122424_()
        );
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // This render shape skips the static block model, so the visuals come from the block
        // entity's renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new Tile(pos, state);
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        // The screen is opened only for a server-side player, and only when the entity at this
        // position is a Tile.
        if (player instanceof ServerPlayer sp &&
            level.m_7702_(pos) instanceof Tile tile) {
            NetworkHooks.openScreen(sp, tile, pos);
        }
        // The result is chosen from the level's client-side flag, so client and server each return
        // their own success variant.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(
            BlockState state,
            Level level,
            BlockPos pos,
            BlockState rep,
            boolean isMoving
    ) {
        // The drop runs only when the block itself is replaced, not when its state merely changes.
        // Only slot 0 is dropped because slot 1 is derived. This must happen before super, which
        // removes the block entity.
        if (state.m_60734_() != rep.m_60734_() &&
            level.m_7702_(pos) instanceof Tile tile) {
            Containers.m_18992_(
                    level,
                    pos.m_123341_(),
                    pos.m_123342_(),
                    pos.m_123343_(),
                    tile.items.get(0)
            );
        }
        super.m_6810_(state, level, pos, rep, isMoving);
    }

    public static class Tile extends SidedInventoryEntity implements MenuProvider {

        /**
         * Slot 0 is the input label, and slot 1 holds whatever result() last produced.
         */
        public NonNullList<ItemStack> items = NonNullList.m_122780_(2, ItemStack.f_41583_);
        /**
         * Holds an aspect tag that is set from the screen's selection. A tag the catalog cannot
         * resolve yields no output.
         */
        public String aspect = "";

        //region INV SIDES
        @Override
        public int[] m_7071_(Direction side) {
            return new int[] { 0 };
        }

        @Override
        public boolean m_7013_(int index, ItemStack stack) {
            return index == 0 && stack.m_41720_() instanceof JarLabelItem;
        }

        @Override
        public boolean m_7155_(int index, ItemStack stack, Direction side) {
            return m_7013_(index, stack);
        }

        @Override
        public boolean m_7157_(int index, ItemStack stack, Direction side) {
            return index == 0;
        }

        public Tile(BlockPos pos, BlockState state) {
            super(Content.LABEL_TILE.get(), pos, state);
        }

        /**
         * For example, with a resolvable tag and a label in slot 0, this returns a new single jar
         * label that stores that aspect with an amount of 0. The input is not consumed here.
         */
        public ItemStack result() {
            // Empty unless the aspect tag resolves and the input is a label
            final Aspect what = TCAspects.catalog().find(aspect).orElse(null);
            if (what == null || !(items.get(0).m_41720_() instanceof JarLabelItem)) {
                return ItemStack.f_41583_;
            }

            final ItemStack result = new ItemStack(TCItems.JAR_LABEL.get());
            ((StoredAspectItem) result.m_41720_()).setStoredAspects(result, new AspectAmounts().add(what, 0));
            return result;
        }

        /**
         * This keeps slot 1 in step with slot 0 and the tag. On the server, the UPDATE_ALL block
         * update makes clients receive the update packet and re-read the saved data.
         */
        public void changed() {
            items.set(1, result());
            m_6596_();
	        if (f_58857_ != null && !f_58857_.f_46443_) {
		        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), Block.UPDATE_ALL);
	        }
        }

        @Override
        public void m_142466_(CompoundTag nbt) {
            super.m_142466_(nbt);
            // The list is replaced before reading, so no stale stack survives in either slot.
            items = NonNullList.m_122780_(2, ItemStack.f_41583_);
            ContainerHelper.m_18980_(nbt, items);
            this.aspect = nbt.m_128461_("Aspect");
            // Slot 1 is never saved, so it is rebuilt from the loaded input and tag.
            items.set(1, result());
        }

        @Override
        protected void m_183515_(CompoundTag nbt) {
            super.m_183515_(nbt);
            // Only the input stack goes into the item list, which keeps the derived output out of
            // saved data.
            final NonNullList<ItemStack> input = NonNullList.m_122780_(1, ItemStack.f_41583_);
            input.set(0, items.get(0));
            ContainerHelper.m_18973_(nbt, input);
            nbt.m_128359_("Aspect", aspect);
        }

        @Override
        public CompoundTag m_5995_() {
            // The update tag is the full save data, so clients receive both the input stack and
            // the aspect tag.
            return this.m_187482_();
        }

        public ClientboundBlockEntityDataPacket getUpdatePacket() {
            return ClientboundBlockEntityDataPacket.m_195640_(this);
        }

        @Override
        public int m_6643_() {
            return 2;
        }

        @Override
        public boolean m_7983_() {
            // Emptiness is judged by the input slot alone.
            return this.items.get(0).m_41619_();
        }

        @Override
        public ItemStack m_8020_(int slot) {
            return items.get(slot);
        }

        @Override
        public ItemStack m_7407_(int slot, int amount) {
            final ItemStack item = ContainerHelper.m_18969_(this.items, slot, amount);
            // Taking from slot 1 leaves the input untouched and does not recompute the output.
            if (slot == 0) {
                changed();
            }
            return item;
        }

        @Override
        public ItemStack m_8016_(int slot) {
            // Unlike the other removal and set paths, this one does not call changed().
            return ContainerHelper.m_18966_(this.items, slot);
        }

        @Override
        public void m_6836_(int slot, ItemStack item) {
            this.items.set(slot, item);
            // Setting slot 1 directly is kept until the next recompute overwrites it.
            if (slot == 0) {
                changed();
            }
        }

        @Override
        public void m_6211_() {
            this.items.clear();
            // With slot 0 cleared, the recompute leaves slot 1 empty.
            changed();
        }

        @Override
        public boolean m_6542_(Player player) {
            // The value 64 is a squared distance, so the player must be within 8 blocks of the
            // block's centre.
            return
                    this.f_58857_ != null &&
                    this.f_58857_.m_7702_(this.f_58858_) == this &&
                    player.m_20238_(Vec3.m_82512_(this.f_58858_)) <= 64;
        }

        @Override
        public Component m_5446_() {
            return Component.m_237115_("tile.WG_WoodenDevice.labelLibrary");
        }

        @Override
        public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
            // The menu receives only the block position.
            return new LabelMenu(id, inventory, this.f_58858_);
        }

        @Override
        public Packet m_58483_() {
            return this.getUpdatePacket();
        }
    }
}
