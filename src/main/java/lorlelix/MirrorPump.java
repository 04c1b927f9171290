/*
 * Holds at most one unit of essentia and refills it from mirror block entities behind the block,
 * for whatever the transport in front asks for. Each tick reads the aspect the front neighbour
 * requests and walks the sorted list from mirrors(). It takes one unit from the first mirror that
 * yields it, stores it in aspect and amount, syncs the block and sends a source packet. The front
 * neighbour then drains the unit through takeEssentia on the facing side, which clears the buffer
 * so a later tick can refill it. Both fields are saved to NBT and sent to clients through the
 * update tag.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.config.TCConfig;
import tc4revival.content.EssentiaMirrorBlockEntity;
import tc4revival.content.EssentiaTransport;
import tc4revival.network.EssentiaSourcePacket;

import thaumcraft.api.aspects.IEssentiaTransport;

public class MirrorPump extends BaseEntityBlock {
    public MirrorPump() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60913_(4.0F, 9.0F)
                .m_60922_((s, g, p, e) -> false).m_60955_());
        // The default state faces NORTH; placement at m_5573_ replaces it with the direction from
        // the placement context.
        m_49959_(f_49792_.m_61090_().m_61124_(SpinningWheel.FACING, Direction.NORTH));
    }

    /**
     * The FACING property is SpinningWheel's, so every FACING lookup in this file reads that
     * shared property.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(SpinningWheel.FACING); }
    @Override public BlockState m_5573_(BlockPlaceContext context) { return m_49966_().m_61124_(SpinningWheel.FACING, context.m_8125_()); }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Tile(pos, state); }
    @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned when f_46443_ is true; tick casts the level to ServerLevel, so it
        // must only run where that flag is false.
        return level.f_46443_ ? null : m_152132_(type, Content.PUMP_TILE.get(), (l, p, s, t) -> Tile.tick(l, p, s, t));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // EAST, WEST and SOUTH give a 12-wide box pushed against one side, for example EAST spans
        // x 4 to 16. NORTH falls through to default and gets the full cube.
        return switch (state.m_61143_(SpinningWheel.FACING)) {
            case EAST -> Block.m_49796_(4, 0, 0, 16, 16, 16);
            case WEST -> Block.m_49796_(0, 0, 0, 12, 16, 16);
            case SOUTH -> Block.m_49796_(0, 0, 4, 16, 16, 16);
            default -> Shapes.m_83144_();
        };
    }

    public static class Tile extends BlockEntity implements IEssentiaTransport {
        /**
         * Normally null exactly when amount is 0, because takeEssentia and loading both clear it
         * at zero.
         */
        public Aspect aspect;
        /**
         * Stays 0 or 1: tick only fills an empty buffer and loading clamps the stored value into
         * that range.
         */
        public int amount;

        public Tile(BlockPos pos, BlockState state) { super(Content.PUMP_TILE.get(), pos, state); }
        public Direction facing() { return m_58900_().m_61143_(SpinningWheel.FACING); }

        public static void tick(Level level, BlockPos pos, BlockState state, Tile tile) {
            // A full buffer stops the scan, so at most one unit is ever held.
            if (!TCConfig.SERVER.allowMirrors.get() || tile.amount >= 1) return;
            BlockPos front = pos.m_121945_(tile.facing());
            // Proceeds only when the block in front passes the m_46805_ check and is an
            // EssentiaTransport.
            if (!level.m_46805_(front) || !(level.m_7702_(front) instanceof EssentiaTransport transport)) return;
            // The neighbour is asked from its own side that faces back toward the pump.
            Aspect aspect = transport.suctionType(tile.facing().m_122424_());
            // Nothing is pulled if the neighbour requests no aspect, or if a leftover aspect
            // differs from the requested one.
            if (aspect == null || tile.aspect != null && !tile.aspect.equals(aspect)) return;
            // The first mirror in sorted order that gives one unit wins; later mirrors are not
            // touched.
            for (EssentiaMirrorBlockEntity mirror : tile.mirrors()) {
                if (mirror.takeFromContainer(aspect, 1)) {
                    tile.aspect = aspect; tile.amount = 1; tile.changed();
                    EssentiaSourcePacket.send((ServerLevel) level, pos, mirror.m_58899_(), aspect.color());
                    return;
                }
            }
        }

        // Visible mirrors up to 8 blocks behind the pump, ordered by height, lateral offset, then distance
        public List<EssentiaMirrorBlockEntity> mirrors() {
            ArrayList<EssentiaMirrorBlockEntity> out = new ArrayList<>();
            if (f_58857_ == null) return out;
            Direction rear = facing().m_122424_();
            // Subtraction binds tighter than the shift, so this is (x - 8) >> 4, the chunk
            // coordinate. For pump x = 5 it is -3 >> 4 = -1 up to 13 >> 4 = 0, so chunks -1 and 0
            // are scanned. The arithmetic shift rounds down for negative values.
            int x0 = f_58858_.m_123341_() - 8 >> 4, x1 = f_58858_.m_123341_() + 8 >> 4;
            int z0 = f_58858_.m_123343_() - 8 >> 4, z1 = f_58858_.m_123343_() + 8 >> 4;
            for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) {
                LevelChunk chunk = f_58857_.m_7726_().m_62227_(x, z, false);
                // A chunk that is not returned with the false argument is skipped, not loaded.
                if (chunk == null) continue;
                for (BlockEntity be : chunk.m_62954_().values()) {
                    // Skips block entities that are not mirrors and any for which m_58901_ is
                    // true.
                    if (!(be instanceof EssentiaMirrorBlockEntity mirror) || be.m_58901_()) continue;
                    BlockPos delta = be.m_58899_().m_121996_(f_58858_);
                    // length is the offset along the rear direction and width the offset across
                    // it. For rear = SOUTH and delta (2, 1, 5), length = 5 and width = x = 2, so
                    // the mirror qualifies. The box is 1 to 8 behind the pump and within 8
                    // vertically and sideways.
                    int length = delta.m_123341_() * rear.m_122429_() + delta.m_123343_() * rear.m_122431_();
                    int width = rear.m_122434_() == Direction.Axis.X ? delta.m_123343_() : delta.m_123341_();
                    if (length > 0 && length <= 8 && Math.abs(delta.m_123342_()) <= 8 && Math.abs(width) <= 8 && canSee(mirror)) out.add(mirror);
                }
            }
            // The keys are absolute Y, then absolute lateral coordinate, then distance behind the
            // pump, so the lowest mirror is tried first.
            out.sort(Comparator.comparingInt((EssentiaMirrorBlockEntity m) -> m.m_58899_().m_123342_())
                    .thenComparingInt(m -> rear.m_122434_() == Direction.Axis.X ? m.m_58899_().m_123343_() : m.m_58899_().m_123341_())
                    .thenComparingInt(m -> {
                        BlockPos d = m.m_58899_().m_121996_(f_58858_);
                        return d.m_123341_() * rear.m_122429_() + d.m_123343_() * rear.m_122431_();
                    }));
            return out;
        }

        public boolean canSee(EssentiaMirrorBlockEntity mirror) {
            Direction rear = facing().m_122424_();
            // The ray starts at the centre of the block directly behind the pump.
            Vec3 start = Vec3.m_82512_(f_58858_).m_82520_(rear.m_122429_(), rear.m_122430_(), rear.m_122431_());
            Direction mirrorFacing = mirror.facing();
            // The ray ends at the centre of the block in front of the mirror's facing side.
            Vec3 end = new Vec3(mirror.m_58899_().m_123341_() + .5 + mirrorFacing.m_122429_(), mirror.m_58899_().m_123342_() + .5 + mirrorFacing.m_122430_(), mirror.m_58899_().m_123343_() + .5 + mirrorFacing.m_122431_());
            BlockHitResult hit = f_58857_.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
            // The mirror counts as visible when nothing blocks the ray, or the first collider hit
            // is the pump itself or the mirror.
            return hit.m_6662_() == HitResult.Type.MISS || hit.m_82425_().equals(f_58858_) || hit.m_82425_().equals(mirror.m_58899_());
        }

        /**
         * Marks the block entity dirty and, off the f_46443_ side, sends a block update with flag
         * 2 so clients refresh aspect and amount.
         */
        public void changed() { m_6596_(); if (f_58857_ != null && !f_58857_.f_46443_) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 2); }
        /**
         * Only the facing side connects or outputs. The pump never accepts input or exerts
         * suction.
         */
        public boolean connectable(Direction side) { return side == facing(); }
        public boolean canInput(Direction side) { return false; }
        public boolean canOutput(Direction side) { return connectable(side); }
        public Aspect suctionType(Direction side) { return null; }
        public int suction(Direction side) { return 0; }
        public int minimumSuction() { return 0; }
        public Aspect essentiaType(Direction side) { return aspect; }
        public int essentiaAmount(Direction side) { return amount; }
        public int addEssentia(Aspect type, int count, Direction side) { return 0; }
        public int takeEssentia(Aspect type, int count, Direction side) {
            // All or nothing: returns 0 unless the side, aspect and a positive count within amount
            // all match. With amount 1, count 2 returns 0 and leaves the buffer intact.
            if (!canOutput(side) || type == null || !type.equals(aspect) || count <= 0 || amount < count) return 0;
            // Clearing aspect at zero lets the next tick fill the buffer with any aspect the
            // neighbour asks for.
            amount -= count; if (amount == 0) aspect = null; changed(); return count;
        }

        @Override protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); tag.m_128405_("amount", amount); if (aspect != null) tag.m_128359_("aspect", aspect.tag()); }
        /**
         * Loading clamps amount to 0..1 (a stored 5 becomes 1). An unknown or missing aspect
         * forces amount 0, and amount 0 forces aspect null.
         */
        @Override public void m_142466_(CompoundTag tag) { super.m_142466_(tag); aspect = TCAspects.catalog().find(tag.m_128461_("aspect")).orElse(null); amount = aspect == null ? 0 : Math.max(0, Math.min(1, tag.m_128451_("amount"))); if (amount == 0) aspect = null; }
        /**
         * The client update tag is the full saved data, so both fields reach the client.
         */
        @Override public CompoundTag m_5995_() { return m_187482_(); }
        public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.m_195640_(this); }
        @Override public Packet<ClientGamePacketListener> m_58483_() { return getUpdatePacket(); }
    }
}
