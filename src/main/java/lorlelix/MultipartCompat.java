/*
 * Lets the four essentia tube variants exist as Forge Multipart parts so they can share a block
 * space with other parts. A static block fills PARTS and the converter registration, register
 * wires both registers and the trait listener onto a mod bus, and Converter turns a placed tube
 * block or a held tube item into a Tube. Each Tube owns one EssentiaTubeFlow and acts as its Host,
 * routing neighbour lookups, sounds, redstone and sync requests through the part. View wraps a
 * Tube as an EssentiaTubeBlockEntity for the shared renderers and ray tracing, and Probe is a
 * shape used only to test whether an arm is blocked.
 */
package lorlelix;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;
import codechicken.multipart.api.MultipartType;
import codechicken.multipart.api.PartConverter;
import codechicken.multipart.api.RegisterMultipartTraitsEvent;
import codechicken.multipart.api.SimpleMultipartType;
import codechicken.multipart.api.part.BaseMultipart;
import codechicken.multipart.api.part.MultiPart;
import codechicken.multipart.api.part.NormalOcclusionPart;
import codechicken.multipart.api.part.SlottedPart;
import codechicken.multipart.api.part.TickablePart;
import codechicken.multipart.block.TileMultipart;
import codechicken.multipart.util.MultipartPlaceContext;
import codechicken.multipart.util.PartRayTraceResult;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.content.BellowsBlockEntity;
import tc4revival.content.EssentiaTransport;
import tc4revival.content.EssentiaTubeBlock;
import tc4revival.content.EssentiaTubeBlockEntity;
import tc4revival.content.EssentiaTubeFlow;
import tc4revival.content.JarLabelItem;
import tc4revival.content.RevealedAspectContainer;
import tc4revival.content.TCArcane;
import tc4revival.content.TCItems;
import tc4revival.content.TCSounds;
import tc4revival.content.WandInteractable;

/**
 * Forge Multipart essentia tubes: each tube variant is a MultiPart (a center core plus
 * arm segments), so other parts can share the block space.
 *
 * The shared essentia logic lives in {@link EssentiaTubeFlow}; a part is a thin
 * {@link EssentiaTubeFlow.Host}. Placed tube blocks are converted to parts by {@link Converter}.
 */
public class MultipartCompat {
    /**
     * Holds one MultipartType per tube kind; only useful once register hands it to a mod event
     * bus.
     */
    public static final DeferredRegister<MultipartType<?>> TYPES =
            DeferredRegister.create(MultipartType.MULTIPART_TYPES, "jaltabex");
    public static final DeferredRegister<PartConverter> CONVERTERS =
            DeferredRegister.create(PartConverter.PART_CONVERTERS, "jaltabex");

    /**
     * Keyed by kind; kind(Block) also uses it, so a kind with no entry here can never be converted
     * into a part.
     */
    public static final Map<EssentiaTubeFlow.Kind, RegistryObject<MultipartType<Tube>>> PARTS =
            new EnumMap<>(EssentiaTubeFlow.Kind.class);

    static {
        // Each kind gets a type named from its lower-cased enum name, e.g. VALVE becomes
        // "tube_valve"; Locale.ROOT keeps that name the same under any default locale.
        for (var k : List.of(
                EssentiaTubeFlow.Kind.NORMAL, EssentiaTubeFlow.Kind.VALVE,
                EssentiaTubeFlow.Kind.FILTER, EssentiaTubeFlow.Kind.BUFFER)) {
            // The raw Supplier cast lets a SimpleMultipartType of Tube be registered where a
            // MultipartType of any part is expected; the factory ignores its argument and builds a
            // fresh Tube of kind k.
            PARTS.put(k, TYPES.register("tube_" + k.name().toLowerCase(Locale.ROOT),
                    (java.util.function.Supplier) () -> new SimpleMultipartType<>(c -> new Tube(k))));
        }
        CONVERTERS.register("essentia_tubes", Converter::new);
    }

    /**
     * Must be given the mod bus: without it the deferred types and converter never register, and
     * the passthrough interfaces are never declared.
     */
    public static void register(IEventBus bus) {
        TYPES.register(bus);
        CONVERTERS.register(bus);
        bus.addListener(MultipartCompat::traits);
    }

    /**
     * Passthrough registration lets the multipart block entity itself answer as EssentiaTransport,
     * WandInteractable and RevealedAspectContainer, which is what the instanceof EssentiaTransport
     * checks against a neighbouring multipart block rely on.
     */
    public static void traits(RegisterMultipartTraitsEvent e) {
        e.registerPassthroughInterface(EssentiaTransport.class);
        e.registerPassthroughInterface(WandInteractable.class);
        e.registerPassthroughInterface(RevealedAspectContainer.class);
    }

    /**
     * Maps a kind back to the block whose item, drops, strength and render state the part borrows;
     * any kind other than the three listed falls back to the plain tube.
     */
    public static Block block(EssentiaTubeFlow.Kind k) {
        return (switch (k) {
            case VALVE -> TCArcane.ESSENTIA_VALVE.get();
            case FILTER -> TCArcane.ESSENTIA_FILTER.get();
            case BUFFER -> TCArcane.ESSENTIA_BUFFER.get();
            default -> TCArcane.ESSENTIA_TUBE.get();
        });
    }

    /**
     * Returns null rather than throwing, so callers treat a non-tube block, or a tube kind without
     * a part type, as "not convertible".
     */
    public static EssentiaTubeFlow.Kind kind(Block b) {
        return b instanceof EssentiaTubeBlock t && PARTS.containsKey(t.kind()) ? t.kind() : null;
    }

    /** Block -> part: a placed solid tube becomes a Part, carrying over current state. */
    public static class Converter extends PartConverter {
        /**
         * Converts a tube already placed as a block; the new part inherits the block entity's flow
         * through the same save(true)/load(true) pair that part persistence uses.
         */
        @Override
        public ConversionResult<Collection<MultiPart>> convert(LevelAccessor level, BlockPos pos, BlockState state) {
            var k = kind(state.m_60734_());
            if (k == null) return emptyResultList();
            var part = new Tube(k);
            if (level.m_7702_(pos) instanceof EssentiaTubeBlockEntity t)
                part.flow.load(t.flow().save(true), true);
            return ConversionResult.success(List.of(part));
        }

        @Override
        public ConversionResult<MultiPart> convert(MultipartPlaceContext ctx) {
            var k = ctx.m_43722_().m_41720_() instanceof BlockItem b ? kind(b.m_40614_()) : null;
            return k == null ? emptyResult() : ConversionResult.success(new Tube(k));
        }
    }

    /**
     * A tube core plus up to six arms; the flow holds the essentia state while the part supplies
     * world access, occupancy checks and client animation state.
     */
    public static class Tube extends BaseMultipart implements TickablePart, NormalOcclusionPart, SlottedPart,
            EssentiaTransport, WandInteractable, RevealedAspectContainer, EssentiaTubeFlow.Host {
        public final EssentiaTubeFlow flow;

        /**
         * Fallback used by random() while the part has no tile.
         */
        private final RandomSource random = RandomSource.m_216327_();
        /**
         * Cached renderer facade, rebuilt lazily by view(); cleared on move so the next call
         * recreates it.
         */
        private View view;
        /**
         * Valve handle angle, only advanced by the f_46443_ branch of tick, clamped to 0..360.
         */
        private float rotation;
        /**
         * Countdown of vent effect ticks; vent sets it to 50 and each tick lowers it by one until
         * zero.
         */
        private int ventTicks;
        /**
         * Default grey, also used when vent receives a null aspect.
         */
        private int ventColor = 0xAAAAAA;
        /**
         * Set by changed and vent; tick consumes it so many changes within one tick produce a
         * single update.
         */
        private boolean dirty;
        /**
         * Per-direction cache of armFree indexed by the direction's m_122411_ value; null means
         * not yet computed.
         */
        private final Boolean[] freeArms = new Boolean[6];

        public Tube(EssentiaTubeFlow.Kind k) {
            flow = new EssentiaTubeFlow(k, this);
        }

        @Override
        public MultipartType<?> getType() {
            // Looks up by the flow's kind, so the type stays consistent with what was saved even
            // after load.
            return PARTS.get(flow.kind()).get();
        }

        // --- shape ---

        @Override
        public int getSlotMask() {
            return 64; // one center slot: the core
        }

        @Override
        public VoxelShape getOcclusionShape() {
            return Block.m_49796_(6, 6, 6, 10, 10, 10); // core only: face tubes stay free
        }

        @Override
        public VoxelShape getShape(CollisionContext ctx) {
            // Before the part has a tile, view() cannot be built from a position, so the core box
            // alone stands in.
            if (!hasTile()) return getOcclusionShape();
            // Folds every segment box from EssentiaTubeBlock.parts(view()) into one shape, so
            // collision and outline follow whichever arms the view currently reports.
            VoxelShape shape = Shapes.m_83040_();
            for (AABB box : EssentiaTubeBlock.parts(view()).values())
                shape = Shapes.m_83110_(shape, Shapes.m_83064_(box));
            return shape;
        }

        // --- drops / breaking ---

        @Override
        public Iterable<ItemStack> getDrops() {
            // A filter holding a label drops the label as a second stack, matching the sneak-take
            // in activate.
            if (flow.kind() == EssentiaTubeFlow.Kind.FILTER && flow.filter() != null)
                return List.of(new ItemStack(block(flow.kind())),
                        new ItemStack(TCItems.JAR_LABEL.get())); // refund the stored label
            return List.of(new ItemStack(block(flow.kind())));
        }

        @Override
        public ItemStack getCloneStack(PartRayTraceResult hit) {
            return new ItemStack(block(flow.kind()));
        }

        @Override
        public float getStrength(Player player, PartRayTraceResult hit) {
            // Break speed is taken from the matching block's m_49966_ state at this position, so
            // the part breaks like its block.
            return block(flow.kind()).m_49966_().m_60625_(player, level(), pos());
        }

        @Override
        public SoundType getPlacementSound(UseOnContext ctx) {
            return SoundType.f_56743_;
        }

        // --- persistence: unified flow data ---

        @Override
        public void save(CompoundTag tag) {
            // Merges the flow's persistent tag straight into the part tag, keeping the same layout
            // the block entity uses so Converter can copy it.
            tag.m_128391_(flow.save(true));
        }

        @Override
        public void load(CompoundTag tag) {
            flow.load(tag, true);
        }

        @Override
        public void writeDesc(MCDataOutput out) {
            // The description packet uses save(false) plus the two vent fields; readDesc must read
            // the same keys or clients keep stale vent effects.
            var tag = flow.save(false);
            tag.m_128405_("WGvent", ventTicks);
            tag.m_128405_("WGcolor", ventColor);
            out.writeCompoundNBT(tag);
        }

        @Override
        public void readDesc(MCDataInput in) {
            var tag = in.readCompoundNBT();
            flow.load(tag, false);
            ventTicks = tag.m_128451_("WGvent");
            ventColor = tag.m_128451_("WGcolor");
        }

        // --- lifecycle -> Host wiring ---

        @Override
        public void onPartChanged(MultiPart part) {
            // Any part change in the block can occupy or free an arm space, so every cached
            // armFree answer is dropped before the shape is rebuilt.
            Arrays.fill(freeArms, null);
            if (hasTile())
                tile().markShapeChange(); // builds/tears down collision segments: outline must redraw
        }

        @Override
        public void onMoved() {
            // After a move the cached arm answers and the view's position are both wrong, so both
            // are reset and recomputed on demand.
            Arrays.fill(freeArms, null);
            view = null;
        }

        @Override
        public void onRemoved() {
            // Calls m_7651_ on the facade only if one was ever built; a later view() sees m_58901_
            // and builds a new one.
            if (view != null) view.m_7651_();
        }

        @Override
        public void onChunkUnload() {
            if (view != null) view.m_7651_();
        }

        @Override
        public void tick() {
            // With f_46443_ set, only local animation runs: the vent timer counts down and a valve
            // swings 20 degrees per tick, so a full 0 to 360 travel takes 18 ticks; the flow
            // itself is not ticked here.
            if (level().f_46443_) {
                if (ventTicks > 0) --ventTicks;
                if (flow.kind() == EssentiaTubeFlow.Kind.VALVE)
                    rotation = flow.allowFlow() ? Math.max(0f, rotation - 20f) : Math.min(360f, rotation + 20f);
                return;
            }
            // The flow tick can call changed or vent, which is why the dirty check follows it
            // within the same tick.
            flow.tick();
            if (ventTicks > 0) --ventTicks;
            if (dirty) {
                dirty = false;
                // Pushes writeDesc to clients, then calls m_6596_ on the tile and a shape change
                // so arm geometry updated by the flow is redrawn.
                sendUpdate(this::writeDesc);
                tile().m_6596_();
                tile().markShapeChange(); // for renderer
            }
        }

        /** The client-side block-entity view the shared renderers expect. */
        public View view() {
            // The view is rebuilt when missing, when its stored position or level no longer match
            // the part, or when m_58901_ reports it, and m_142339_ then gives the new view this
            // level.
            if (view == null || !view.m_58899_().equals(pos()) || view.m_58904_() != level()
                    || view.m_58901_()) {
                view = new View(this);
                view.m_142339_(level());
            }
            return view;
        }

        // --- host plumbing ---

        @Override
        public BlockEntity adjacent(Direction side) {
            // Returns null for a null side, a part without a tile, or a neighbour position for
            // which m_46805_ is false.
            if (side == null || !hasTile() || !level().m_46805_(pos().m_121945_(side)))
                return null; // unloaded chunk: never load it
            return level().m_7702_(pos().m_121945_(side));
        }

        /** True when no other part in this block occupies the space of the arm on this side. */
        public boolean armFree(Direction side) {
            // Without a tile there are no other parts to collide with, so every arm counts as free
            // and nothing is cached.
            if (!hasTile()) return true;
            var index = side.m_122411_();
            if (freeArms[index] != null)
                return freeArms[index];
            // The probe starts as the central cube from 0.4375 to 0.5625 and is stretched by
            // 0.4375 along the side's step, e.g. UP gives a column reaching from the core to the
            // block's top face.
            var box = new AABB(0.4375, 0.4375, 0.4375, 0.5625, 0.5625, 0.5625)
                    .m_82363_(side.m_122429_() * 0.4375, side.m_122430_() * 0.4375, side.m_122431_() * 0.4375);
            var shape = Shapes.m_83064_(box);
            var probe = new Probe(shape);
            // An arm is blocked if either this probe or another part fails the occlusion test
            // against the other; the answer is stored in freeArms as the value returned.
            for (var part : tile().getPartList())
                if (part != this && (!part.occlusionTest(probe) || !probe.occlusionTest(part)))
                    return freeArms[index] = false;
            return freeArms[index] = true;
        }

        /** An essentia-transport block blocked by a multipart is not a neighbour. */
        @Override
        public EssentiaTransport neighbor(Direction side) {
            // A neighbour only counts if this arm is unobstructed, the adjacent object is an
            // EssentiaTransport, and it accepts a connection on the side given by m_122424_.
            return armFree(side) && adjacent(side) instanceof EssentiaTransport t && t.connectable(side.m_122424_())
                    ? t : null;
        }

        @Override
        public RandomSource random() {
            // Prefers the level's random so results follow the level; the part's own source covers
            // the time before it has a tile.
            return hasTile() ? level().f_46441_ : random;
        }

        @Override
        public boolean powered() {
            return hasTile() && level().m_276867_(pos());
        }

        @Override
        public int bellows() {
            // Counts bellows around this position on all six directions, or 0 before the part has
            // a tile.
            return hasTile() ? BellowsBlockEntity.count(level(), pos(), Arrays.asList(Direction.values())) : 0;
        }

        @Override
        public void changed() {
            dirty = true; // synced on the next server tick
        }

        @Override
        public void sound(SoundEvent s, float volume, float pitch) {
            if (hasTile() && !level().f_46443_)
                level().m_5594_(null, pos(), s, SoundSource.BLOCKS, volume, pitch);
        }

        @Override
        public void valveSound() {
            // Pitch is 0.9 plus up to 0.2 from random(), so each squeak sounds slightly different.
            sound(TCSounds.SQUEEK.get(), 0.7f, 0.9f + random().m_188501_() * 0.2f);
        }

        @Override
        public void creak() {
            sound(TCSounds.CREAK.get(), 1.0f, 1.3f + random().m_188501_() * 0.2f);
        }

        @Override
        public void vent(Aspect type) {
            // 50 ticks of vent effect; setting dirty makes tick send the new timer and colour in
            // the next description packet.
            ventTicks = 50;
            ventColor = type == null ? 0xAAAAAA : type.color();
            dirty = true;
            sound(SoundEvents.f_11937_, 0.1f,
                    1.0f + random().m_188501_() * 0.1f);
        }

        // --- essentia transport ---

        @Override
        public boolean connectable(Direction side) {
            // A null side is never connectable, and an arm blocked by another part refuses
            // connection before the flow is asked.
            return side != null && armFree(side) && flow.connectable(side);
        }

        @Override
        public boolean canInput(Direction side) {
            return connectable(side) && flow.canInput(side);
        }

        @Override
        public boolean canOutput(Direction side) {
            return connectable(side) && flow.canOutput(side);
        }

        @Override
        public Aspect suctionType(Direction side) {
            return flow.suctionType(side);
        }

        @Override
        public int suction(Direction side) {
            return flow.suction(side);
        }

        @Override
        public int minimumSuction() {
            return flow.minimumSuction();
        }

        @Override
        public Aspect essentiaType(Direction side) {
            return flow.essentiaType(side);
        }

        @Override
        public int essentiaAmount(Direction side) {
            return flow.essentiaAmount(side);
        }

        @Override
        public int takeEssentia(Aspect aspect, int amount, Direction side) {
            // A null side skips the connection check and goes straight to the flow; a real side
            // that cannot connect moves nothing and returns 0.
            return side != null && !connectable(side) ? 0 : flow.takeEssentia(aspect, amount, side);
        }

        @Override
        public int addEssentia(Aspect aspect, int amount, Direction side) {
            return side != null && !connectable(side) ? 0 : flow.addEssentia(aspect, amount, side);
        }

        // --- reveal goggles: the stored label keeps imparting its aspect ---

        @Override
        public AspectAmounts revealedAspects() {
            // A filter reports its label aspect with amount -1 as a present or absent mark rather
            // than a quantity.
            if (flow.kind() == EssentiaTubeFlow.Kind.FILTER) // binary stock indicator
                return flow.filter() == null ? new AspectAmounts()
                        : new AspectAmounts().add(flow.filter(), -1);
            if (flow.kind() == EssentiaTubeFlow.Kind.BUFFER) // contents with exact amounts
                return flow.contents();
            return new AspectAmounts();
        }

        // --- interaction ---

        @Override
        public InteractionResult activate(Player player, PartRayTraceResult hit, ItemStack held, InteractionHand hand) {
            // Both the level permission check and the player's check for this face must pass
            // before anything changes.
            if (!level().m_7966_(player, pos()) || !player.m_36204_(pos(), hit.m_82434_(), held))
                return InteractionResult.FAIL;
            if (flow.kind() == EssentiaTubeFlow.Kind.VALVE) {
                if (!level().f_46443_) flow.toggleValve();
                // m_19078_ is given f_46443_, so both sides report the same handled result while
                // only the other side toggles the valve.
                return InteractionResult.m_19078_(level().f_46443_);
            }
            if (flow.kind() == EssentiaTubeFlow.Kind.FILTER) {
                if (player.m_6144_() && flow.filter() != null) { // sneak-take: label back to the inventory
                    if (!level().f_46443_) {
                        var stack = new ItemStack(TCItems.JAR_LABEL.get());
                        player.m_150109_().m_150079_(stack);
                        flow.filter(null);
                    }
                    return InteractionResult.m_19078_(level().f_46443_);
                }
                // Only an empty filter accepts a label; the first stored aspect is used and a
                // label with none falls through to PASS.
                if (held.m_41720_() instanceof JarLabelItem && flow.filter() == null) {
                    var aspect = ((JarLabelItem) held.m_41720_()).storedAspects(held).aspects().stream()
                            .findFirst().orElse(null);
                    if (aspect != null) {
                        if (!level().f_46443_) {
                            flow.filter(aspect);
                            // One label is taken from the held stack unless the player's f_35937_
                            // ability is set.
                            if (!player.m_150110_().f_35937_)
                                held.m_41774_(1);
                        }
                        return InteractionResult.m_19078_(level().f_46443_);
                    }
                }
            }
            return InteractionResult.PASS;
        }

        @Override
        public InteractionResult onWandUseFirst(ItemStack wand, UseOnContext ctx) {
            Player player = ctx.m_43723_();
            if (player == null || !level().m_7966_(player, pos()) || !player.m_36204_(pos(), ctx.m_43719_(), wand))
                return InteractionResult.FAIL;
            // tracePart returns an index: 0 to 5 are arms, larger values are the core, and a
            // negative value means the wand missed every segment.
            int part = EssentiaTubeBlock.tracePart(view(), player);
            if (part < 0)
                return InteractionResult.PASS;
            // Returns before any state change so that only the other side edits the flow.
            if (level().f_46443_)
                return InteractionResult.SUCCESS;
            if (part < 6) {
                Direction face = Direction.m_122376_(part);
                // Sneaking on a buffer arm cycles its choke instead of opening or closing the arm.
                if (flow.kind() == EssentiaTubeFlow.Kind.BUFFER && player.m_6144_()) {
                    flow.cycleChoke(face);
                } else {
                    // toggling an arm also toggles the facing arm of an adjacent tube
                    BlockEntity other = adjacent(face);
                    EssentiaTubeFlow otherFlow = null;
                    // For a multipart neighbour the loop keeps the last Tube found in its part
                    // list.
                    if (other instanceof EssentiaTubeBlockEntity t) {
                        otherFlow = t.flow();
                    } else if (other instanceof TileMultipart multipart) { // multipart host: use its tube part
                        for (MultiPart p : multipart.getPartList())
                            if (p instanceof Tube tube) otherFlow = tube.flow;
                    }
                    // The neighbour's arm follows unless this tube is not a buffer and the
                    // neighbour is, so a plain arm cannot close a buffer's arm.
                    if (otherFlow != null && (flow.kind() == EssentiaTubeFlow.Kind.BUFFER ||
                            otherFlow.kind() != EssentiaTubeFlow.Kind.BUFFER)) {
                        // the neighbour's arm needs its own build permission
                        if (!level().m_7966_(player, pos().m_121945_(face))
                                || !player.m_36204_(pos().m_121945_(face), face.m_122424_(), wand))
                            return InteractionResult.FAIL;
                        // Both arms are set from the value read before this tube's own toggle, so
                        // they end in the same state; swapping these two lines would leave them
                        // opposite.
                        otherFlow.setOpen(face.m_122424_(), !flow.open(face));
                    }
                    flow.setOpen(face, !flow.open(face));
                }
            } else if (flow.kind() != EssentiaTubeFlow.Kind.BUFFER) {
                // Scans directions after the current facing, wrapping with i % 6, e.g. facing
                // index 2 tries 3, 4, 5, 0, 1, 2 and onward; the first match is kept and facing
                // stays unchanged if none qualifies.
                for (int i = flow.facing().m_122411_() + 1; i < 20; i++) {
                    Direction dir = Direction.m_122376_(i % 6);
                    // A valve faces a side with no transport next to it; other kinds need a
                    // connected neighbour on the side given by m_122424_.
                    if (flow.kind() == EssentiaTubeFlow.Kind.VALVE ?
                            !(adjacent(dir) instanceof EssentiaTransport) :
                            neighbor(dir.m_122424_()) != null) {
                        flow.face(dir);
                        break;
                    }
                }
            }
            // The tool sound plays and CONSUME is returned even if the scan found no new facing.
            sound(TCSounds.TOOL.get(), 0.5f, 0.9f + random().m_188501_() * 0.2f);
            return InteractionResult.CONSUME;
        }

        @Override
        public Optional<ItemStack> onWandUse(Level level, ItemStack wand, Player player) {
            // Wand use on this part does its work in onWandUseFirst; the later wand callbacks do
            // nothing.
            return Optional.empty();
        }

        @Override
        public void onWandUseTick(ItemStack wand, Player player, int ticks) {
        }

        @Override
        public void onWandRelease(ItemStack wand, Level level, Player player, int ticks) {
        }
    }

    /** Throwaway part used only to test arm occupancy. */
    public static class Probe extends BaseMultipart implements NormalOcclusionPart {
        /**
         * The arm-shaped box built in armFree, offered as the probe's occlusion shape.
         */
        private final VoxelShape shape;

        public Probe(VoxelShape shape) {
            this.shape = shape;
        }

        @Override
        public MultipartType<?> getType() {
            // No type is returned because a probe is only passed to occlusion tests and never
            // placed.
            return null;
        }

        @Override
        public VoxelShape getOcclusionShape() {
            return shape;
        }
    }

    /**
     * The client-side facade the shared block-entity renderers expect, backed by the part.
     * Display only — data flow goes through the Tube/flow instance the part itself ticks.
     */
    public static class View extends EssentiaTubeBlockEntity {
        /**
         * Every getter reads through to this part, so the view never holds its own copy of flow or
         * animation state.
         */
        private final Tube part;

        public View(Tube part) {
            // Built at the part's position with the m_49966_ state of the kind's block, so
            // renderers see the same block a placed tube would have.
            super(part.pos(), block(part.flow.kind()).m_49966_());
            this.part = part;
        }

        @Override
        public EssentiaTubeFlow flow() {
            // Returns the part's live flow rather than the inherited one, so renderers and
            // tracePart see current arm and contents state.
            return part.flow;
        }

        @Override
        public float rotation() {
            return part.rotation;
        }

        @Override
        public int clientVent() {
            return part.ventTicks;
        }

        @Override
        public int ventColor() {
            return part.ventColor;
        }

        @Override
        public BlockEntity adjacent(Direction side) {
            // neighbor multipart tubes appear as their view: arm rendering treats them as tubes
            BlockEntity t = part.adjacent(side);
            // A neighbouring multipart is replaced by the first Tube view in its part list, so arm
            // rendering connects to it as to a normal tube.
            if (t instanceof TileMultipart multipart)
                for (MultiPart p : multipart.getPartList())
                    if (p instanceof Tube tube) return tube.view();
            return t;
        }

        @Override
        public EssentiaTransport neighbor(Direction side) {
            return part.neighbor(side);
        }

        @Override
        public boolean connectable(Direction side) {
            return part.connectable(side);
        }

        @Override
        public boolean hasTransport(Direction side) {
            // Checks the raw adjacent object only, ignoring armFree, unlike neighbor and
            // connectable.
            return part.adjacent(side) instanceof EssentiaTransport;
        }
    }
}
