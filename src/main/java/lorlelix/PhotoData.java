/*
 * Stores photograph scan snapshots in an item stack's "scanResult" compound tag and reads them
 * back. capture, entity and worldgenEntity build a snapshot. summary writes the identity, kind,
 * name and aspect amounts; then captureEntity, or the block branch of capture, adds an item, saved
 * entity data or a world position. name, aspects, item and entity decode those fields. resolve
 * uses them to rebuild a live ScanTarget, trying the item, then the entity, then a loaded block,
 * then a saved player. valid is the shared gate: a tag with no identity or an unknown kind counts
 * as no photo.
 */
package lorlelix;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.aspect.entity.EntityAspects;
import tc4revival.content.WardedBlock;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ScanTarget;
import tc4revival.research.ScanTargetResolver;
import tc4revival.research.ScanTargetSelector;

public class PhotoData {

    public static CompoundTag of(ItemStack stack) {
        // A stack without tag data yields a fresh empty compound, which fails valid.
        return stack.m_41782_() ? stack.m_41783_().m_128469_("scanResult") : new CompoundTag();
    }

    public static ItemStack create(boolean developed, CompoundTag scan) {
        ItemStack stack = new ItemStack(developed ? Content.PHOTO.get() : Content.PLATE.get());
        // The scan is copied before storing, so later edits to the caller's tag do not reach the
        // stack.
        stack.m_41784_().m_128365_("scanResult", scan.m_6426_());
        return stack;
    }

    public static boolean valid(CompoundTag data) {
        return !data.m_128461_("identity").isEmpty()
            && Set.of("OBJECT", "ENTITY", "PHENOMENON").contains(data.m_128461_("kind"));
    }

    public static CompoundTag capture(ServerPlayer player, ScanTargetSelector.Selection selection) {
        CompoundTag tag = summary(selection.target(), selection.name());
        if (selection.target().continuity() instanceof ScanTarget.Entity e) {
            Entity entity = player.m_284548_().m_8791_(e.uuid());
            // If the entity is no longer in the player's level, the whole capture becomes an empty
            // tag rather than a summary without entity data.
            if (entity == null) return new CompoundTag();
            captureEntity(tag, entity);
        } else {
            // Non-entity targets are located by the block containing the rune origin. It is stored
            // as a packed long together with the dimension id, so resolve can check both.
            BlockPos pos = BlockPos.m_274446_(selection.runeOrigin());
            tag.m_128356_("position", pos.m_121878_());
            tag.m_128359_("dimension", player.m_9236_().m_46472_().m_135782_().toString());
            // A picked item is recorded only when no node is selected; with a node, the tag keeps
            // just the position and dimension.
            if (selection.node().isEmpty()) {
                BlockState state = WardedBlock.queryOriginal(player.m_284548_(), pos);
                ItemStack picked = state.getCloneItemStack(new BlockHitResult(selection.runeOrigin(), Direction.UP, pos, false), player.m_9236_(), pos, player);
                // A single-count copy is saved, so the photographed stack size does not matter.
                if (!picked.m_41619_()) tag.m_128365_("item", picked.m_255036_(1).m_41739_(new CompoundTag()));
            }
        }
        // Snapshots larger than 128 * 1024 = 131072 bytes are replaced by an empty tag, which
        // valid then rejects.
        return tag.m_263179_() <= 128 * 1024 ? tag : new CompoundTag();
    }

    public static CompoundTag entity(Entity entity) {
        // When the resolver finds no scan target for the entity, the result is an empty tag.
        return ScanTargetResolver.entity(entity).map(scan -> {
            CompoundTag tag = summary(scan, entity.m_7755_());
            captureEntity(tag, entity);
            return tag;
        }).orElseGet(CompoundTag::new);
    }

    // Builds an entity scan directly from the entity's resolved aspects, falling back to a
    // registry-based identity and no aspects when nothing resolves.
    public static CompoundTag worldgenEntity(Entity entity) {
        var resolved = EntityAspects.resolve(entity);
        ScanTarget target = new ScanTarget(new ScanTarget.Entity(entity.m_20148_()), PlayerKnowledge.ScanKind.ENTITY,
            Optional.of(resolved.map(r -> Integer.toString(r.scanHash())).orElse("modern:entity:" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))),
            resolved.map(r -> r.aspects()).orElseGet(AspectAmounts::new));
        CompoundTag data = summary(target, entity.m_7755_());
        captureEntity(data, entity);
        return data;
    }

    private static void captureEntity(CompoundTag tag, Entity entity) {
        // A dropped item is saved as a single-count stack under "item", so resolve treats it as an
        // inventory item rather than an entity.
        if (entity instanceof ItemEntity dropped) {
            tag.m_128365_("item", dropped.m_32055_().m_255036_(1).m_41739_(new CompoundTag()));
        } else {
            // entityType is the key that entity(CompoundTag, Level) later reads to recreate the
            // entity.
            tag.m_128359_("entityType", ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());
            // Riders and inventories are left out of the saved snapshot.
            CompoundTag nbt = new CompoundTag();
            entity.m_20240_(nbt);
            nbt.m_128473_("Passengers");
            nbt.m_128473_("Inventory");
            nbt.m_128473_("EnderItems");
            tag.m_128365_("entity", nbt);
        }
    }

    public static CompoundTag summary(ScanTarget scan, Component name) {
        CompoundTag tag = new CompoundTag();
        // A target with no identity leaves the key absent, so valid rejects the summary.
        scan.identity().ifPresent(id -> tag.m_128359_("identity", id));
        tag.m_128359_("kind", scan.kind().name());
        // The display name is stored as component JSON and parsed back by name.
        tag.m_128359_("name", Component.Serializer.m_130703_(name));
        CompoundTag amounts = new CompoundTag();
        scan.aspects().view().forEach((aspect, amount) -> amounts.m_128405_(aspect.tag(), amount));
        tag.m_128365_("aspects", amounts);
        return tag;
    }

    public static Component name(CompoundTag data) {
        try {
            var parsed = Component.Serializer.m_130701_(data.m_128461_("name"));
            // A missing, unparsable or malformed name falls back to the literal "?".
            return parsed == null ? Component.m_237113_("?") : parsed;
        } catch (RuntimeException ignored) {
            return Component.m_237113_("?");
        }
    }

    public static AspectAmounts aspects(CompoundTag data) {
        AspectAmounts result = new AspectAmounts();
        CompoundTag values = data.m_128469_("aspects");
        for (String id : values.m_128431_()) {
            // Non-positive amounts and unknown ids are skipped, and amounts are capped: a stored
            // 40000 comes back as 32767.
            if (values.m_128451_(id) > 0) {
                TCAspects.catalog().find(id).ifPresent(aspect -> result.add(aspect, Math.min(Short.MAX_VALUE, values.m_128451_(id))));
            }
        }
        return result;
    }

    public static ItemStack item(CompoundTag data) {
        // Type 10 is the compound tag type; a missing or non-compound "item" gives the empty
        // stack.
        return data.m_128425_("item", 10) ? ItemStack.m_41712_(data.m_128469_("item")) : ItemStack.f_41583_;
    }

    public static Entity entity(CompoundTag data, Level level) {
        if (!data.m_128441_("entityType")) return null;
        ResourceLocation id = ResourceLocation.m_135820_(data.m_128461_("entityType"));
        if (id == null) return null;
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        // Players are never recreated here; for them, resolve falls through to its saved-player
        // branch.
        if (type == null || type == EntityType.f_20532_) return null;
        Entity result = type.m_20615_(level);
        // Creation may yield null; otherwise the saved entity data is loaded into the new
        // instance.
        if (result != null) result.m_20258_(data.m_128469_("entity"));
        return result;
    }

    public static Optional<ScanTarget> resolve(CompoundTag data, ServerLevel level) {
        if (!valid(data)) return Optional.empty();
        ItemStack item = item(data);
        // Order matters: a saved item wins over an entity, and an entity wins over a block
        // position.
        if (!item.m_41619_()) return ScanTargetResolver.inventory(item);
        Entity entity = entity(data, level);
        if (entity != null) return ScanTargetResolver.entity(entity);
        // Block targets resolve only in the same dimension and at a loaded position, and only if
        // the live block's identity still equals the saved one.
        if (data.m_128461_("kind").equals("PHENOMENON") && data.m_128461_("dimension").equals(level.m_46472_().m_135782_().toString())) {
            BlockPos pos = BlockPos.m_122022_(data.m_128454_("position"));
            if (!level.m_46805_(pos)) return Optional.empty();
            return ScanTargetResolver.block(level, pos)
                .filter(scan -> scan.identity().orElse("").equals(data.m_128461_("identity")));
        }
        // A saved player cannot be recreated, so the target is rebuilt from the stored identity
        // and aspects under a fixed "photo" phenomenon continuity.
        if (data.m_128461_("entityType").equals("minecraft:player")) {
            return Optional.of(new ScanTarget(new ScanTarget.Phenomenon("photo"), PlayerKnowledge.ScanKind.ENTITY,
                Optional.of(data.m_128461_("identity")), aspects(data)));
        }
        return Optional.empty();
    }

    public static boolean canPhotograph(PlayerKnowledge knowledge, AspectAmounts amounts) {
        // An empty aspect set can never be photographed.
        if (amounts.isEmpty()) return false;
        for (Aspect aspect : amounts.aspects()) {
            // Every component id of every aspect must be known; one unknown component blocks the
            // photo.
            for (String id : aspect.components()) {
                if (!knowledge.knows(TCAspects.catalog().require(id))) return false;
            }
        }
        return true;
    }

    public static boolean scanned(CompoundTag tag, PlayerKnowledge knowledge) {
        if (!valid(tag)) return false;
        // This runs only after valid, so kind is one of the three accepted names.
        return knowledge.scanned(PlayerKnowledge.ScanKind.valueOf(tag.m_128461_("kind")), tag.m_128461_("identity"));
    }
}
