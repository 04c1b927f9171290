/*
 * Gives a family of primordial weapons (sword, axe, hammer) and armor pieces one shared six-way
 * aspect mode, kept as an integer in the stack's NBT under "currentMode". That mode picks the
 * aspect whose name and color are added to each item's display name. The outer class holds the
 * mode, naming and slow self-repair helpers, plus an armor material and a tool tier. The axe and
 * hammer break a 3x3 plane when a block is mined, using a per-thread flag so the nested break
 * calls do not start further planes or cost durability.
 */
package lorlelix;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import tc4revival.aspect.TCAspects;
import tc4revival.client.LegacySwordPose;
import tc4revival.content.MaterialType;
import tc4revival.content.RepairableItem;
import tc4revival.content.RevealingGear;
import tc4revival.content.RunicGear;
import tc4revival.content.TCItems;
import tc4revival.content.WarpEvents;

import thaumcraft.api.IRepairable;
import thaumcraft.api.aspects.Aspect;

public class PrimordialGear {
    /**
     * Index order matters: the stored mode is an index into this list, so 0 is "aer" and 5 is
     * "perditio".
     */
    public static final List<String> MODES = List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio");
    /**
     * floorMod keeps any stored value in 0..5, so 7 reads as 1 ("terra") and -1 reads as 5
     * ("perditio"); a stack with no tag reads as 0.
     */
    public static int mode(ItemStack stack) { return stack.m_41782_() ? Math.floorMod(stack.m_41783_().m_128451_("currentMode"), 6) : 0; }
    /**
     * Only writes for items of this family, creating the tag if needed; the value is wrapped the
     * same way as the getter, so cycling past 5 returns to 0.
     */
    public static void mode(ItemStack stack, int mode) {
        if (stack.m_41720_() instanceof Weapon || stack.m_41720_() instanceof Armor) {
            stack.m_41784_().m_128405_("currentMode", Math.floorMod(mode, 6));
        }
    }
    /**
     * The color comes from the TCAspects catalog's entry for the current mode, so a missing entry
     * fails there rather than falling back.
     */
    public static int color(ItemStack stack) { return TCAspects.catalog().require(MODES.get(mode(stack))).color(); }
    public static Component name(ItemStack stack, Component base) {
        Aspect aspect = Aspect.getAspect(MODES.get(mode(stack)));
        // Works on a mutable copy of the base name and appends " - " in dark gray, then the aspect
        // name tinted with the mode color.
        return base.m_6881_().m_7220_(Component.m_237113_(" - ").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_(aspect.getName()).m_130938_(style -> style.m_178520_(color(stack))));
    }
    public static void repair(ItemStack stack, Entity entity, int every) {
        // Only runs on the server, only on ticks where the holder's tick count is a multiple of
        // every, and only while the stack is damaged; e.g. with every 40 a stack at damage 10
        // needs 400 ticks to reach 0, and Math.max stops it below 0.
        if (!entity.m_9236_().f_46443_ && entity.f_19797_ % every == 0 && stack.m_41768_()) stack.m_41721_(Math.max(0, stack.m_41773_() - 1));
    }

    public static class Material implements ArmorMaterial {
        /**
         * Durability is a per-slot base times 40: helmet 440, chestplate 640, leggings 600, boots
         * 520.
         */
        @Override public int m_266425_(ArmorItem.Type type) { return (type == ArmorItem.Type.HELMET ? 11 : type == ArmorItem.Type.CHESTPLATE ? 16 : type == ArmorItem.Type.LEGGINGS ? 15 : 13) * 40; }
        /**
         * Protection is 3 for helmet and boots, 7 for the chestplate and 6 for leggings.
         */
        @Override public int m_7366_(ArmorItem.Type type) { return type == ArmorItem.Type.HELMET || type == ArmorItem.Type.BOOTS ? 3 : type == ArmorItem.Type.CHESTPLATE ? 7 : 6; }
        @Override public int m_6646_() { return 30; }
        @Override public SoundEvent m_7344_() { return SoundEvents.f_11677_; }
        /**
         * Armor repairs with the void material item, while the tool tier below uses an item tag.
         */
        @Override public Ingredient m_6230_() { return Ingredient.m_43929_(TCItems.material(MaterialType.VOID)); }
        @Override public String m_6082_() { return "jaltabex:primordial"; }
        @Override public float m_6651_() { return 0.0F; }
        @Override public float m_6649_() { return 0.0F; }
    }

    public static class ToolMaterial implements Tier {
        @Override public int m_6609_() { return 1500; }
        @Override public float m_6624_() { return 8.0F; }
        @Override public float m_6631_() { return 6.0F; }
        @Override public int m_6604_() { return 4; }
        @Override public int m_6601_() { return 25; }
        /**
         * Repair ingredient is the forge:ingots/void item tag, so any item in that tag qualifies
         * at this level, even though the weapon's own repair check below accepts only the void
         * material item.
         */
        @Override public Ingredient m_6282_() { return Ingredient.m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "ingots/void"))); }
    }

    public static class Weapon extends DiggerItem implements IRepairable {
        public final String kind;
        /** Re-entrancy guard: the area mining re-uses {@code destroyBlock}, which re-fires the break hooks. */
        private static final ThreadLocal<Boolean> BREAKING = ThreadLocal.withInitial(() -> false);
        public Weapon(String kind) {
            // Base attack and speed are picked by kind: sword 4 and -2.4, axe 3 and -3.0, any
            // other kind 2 and -2.8; the axe gets its own mineable tag while sword and hammer
            // share another.
            super(kind.equals("sword") ? 4 : kind.equals("axe") ? 3 : 2, kind.equals("sword") ? -2.4F : kind.equals("axe") ? -3.0F : -2.8F,
                    new ToolMaterial(), kind.equals("axe") ? BlockTags.f_144280_ : BlockTags.f_144282_, new Properties());
            this.kind = kind;
        }
        /**
         * Any kind other than "sword" or "hammer" is named as the axe.
         */
        @Override public String m_5524_() { return "item.WG_Primordial" + (kind.equals("sword") ? "Sword" : kind.equals("hammer") ? "Hammer" : "Axe"); }
        @Override public Component m_7626_(ItemStack stack) { return name(stack, super.m_7626_(stack)); }
        @Override public boolean m_6832_(ItemStack stack, ItemStack ingredient) { return ingredient.m_150930_(TCItems.material(MaterialType.VOID)); }
        /**
         * Carried weapons regain one point of durability every 40 ticks.
         */
        @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { repair(stack, entity, 40); }
        @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }
        @Override public int m_8105_(ItemStack stack) { return 72000; }
        /**
         * Right-click starts a use that shows the block animation and, with a 72000-tick duration,
         * lasts until the player lets go.
         */
        @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
        }

        @Override public boolean canPerformAction(ItemStack stack, ToolAction action) {
            // Each kind reports only its own dig action; kinds other than sword and axe get the
            // default pickaxe action set.
            return kind.equals("sword") ? action == ToolActions.SWORD_DIG
                    : kind.equals("axe") ? action == ToolActions.AXE_DIG : ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(action);
        }

        @Override public void initializeClient(java.util.function.Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new LegacySwordPose());
        }

        @Override public boolean canApplyAtEnchantingTable(ItemStack stack, net.minecraft.world.item.enchantment.Enchantment enchantment) {
            // Enchanting-table eligibility is borrowed from a vanilla item chosen by kind, so each
            // kind accepts what that item's category accepts.
            Item exemplar = kind.equals("sword") ? net.minecraft.world.item.Items.f_42388_ : kind.equals("axe") ? net.minecraft.world.item.Items.f_42391_ : net.minecraft.world.item.Items.f_42390_;
            return enchantment.f_44672_.m_7454_(exemplar);
        }

        @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
            // Hitting a mob costs the sword 1 durability and the others 2; the callback plays the
            // main-hand break effect if the stack runs out.
            stack.m_41622_(kind.equals("sword") ? 1 : 2, attacker, attacker_ -> attacker_.m_21166_(EquipmentSlot.MAINHAND));
            return true;
        }
        @Override public float m_8102_(ItemStack stack, BlockState state) {
            // The sword ignores the tier: one specific block mines at 15, blocks in one tag at
            // 1.5, everything else at 1.
            if (kind.equals("sword")) return state.m_60713_(Blocks.f_50033_) ? 15 : state.m_204336_(BlockTags.f_278398_) ? 1.5F : 1;
            // The axe mines blocks in one tag and vines at a flat 6; anything else falls back to
            // the tier-based speed.
            if (kind.equals("axe") && (state.m_204336_(BlockTags.f_13035_) || state.m_60734_() instanceof VineBlock)) return 6;
            return super.m_8102_(stack, state);
        }

        /** Blocks the area mining of the axe or hammer also breaks. */
        public boolean areaMaterial(BlockState state) {
            // The branch taken for any non-axe kind lists pickaxe-type tags, glass and one
            // specific block; the sword never gets here because breakPlane returns early for it.
            return kind.equals("axe") ? state.m_204336_(BlockTags.f_144280_) || state.m_204336_(BlockTags.f_13035_) || state.m_60734_() instanceof VineBlock || state.m_60734_() instanceof BushBlock || state.m_60713_(Blocks.f_50128_)
                    : state.m_204336_(BlockTags.f_144282_) || state.m_204336_(BlockTags.f_144283_) || state.m_60734_() instanceof AbstractGlassBlock || state.m_204336_(BlockTags.f_13047_) || state.m_60713_(Blocks.f_50125_);
        }

        /** Blocks broken by the area mining cost no durability of their own. */
        @Override public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity user) {
            // While the flag is set, this returns true without calling super, so the super call is
            // what would damage the stack.
            return BREAKING.get() || super.m_6813_(stack, level, state, pos, user);
        }

        /** Axe and hammer also break the 3x3 plane around the struck block, facing the hit side; a sneaking hammer breaks one block. */
        @Override public boolean onBlockStartBreak(ItemStack stack, BlockPos origin, Player player) {
            // Skips the sword, nested calls made while a plane is already breaking, non-server
            // players and a sneaking hammer.
            if (!kind.equals("sword") && !BREAKING.get() && player instanceof ServerPlayer serverPlayer
                    && !(kind.equals("hammer") && serverPlayer.m_6144_())) {
                // The hook is not told which face was struck, so it re-traces from the eye along
                // the look vector out to block reach, against block outlines and ignoring fluids.
                BlockHitResult hit = serverPlayer.m_9236_().m_45547_(new ClipContext(serverPlayer.m_146892_(), serverPlayer.m_146892_()
                        .m_82549_(serverPlayer.m_20154_().m_82490_(serverPlayer.getBlockReach())), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, serverPlayer));
                // The hit face's axis sets the plane's orientation, but the plane is centred on
                // origin, not on the traced hit position.
                if (hit.m_6662_() == HitResult.Type.BLOCK) breakPlane(stack, origin, serverPlayer, hit.m_82434_().m_122434_());
            }
            // Returning false lets the normal break of the struck block go ahead.
            return false;
        }

        public void breakPlane(ItemStack stack, BlockPos origin, ServerPlayer player, Direction.Axis axis) {
            // Repeats the callers' guards because this method is public and can be called
            // directly.
            if (kind.equals("sword") || BREAKING.get() || (kind.equals("hammer") && player.m_6144_())) return;
            // The finally block clears the flag even if a break throws, so later breaks on this
            // thread are not all treated as nested.
            BREAKING.set(true);
            try {
                for (int a = -1; a <= 1; a++) for (int b = -1; b <= 1; b++) {
                    // The axis coordinate stays fixed and a, b sweep the other two; e.g. an
                    // up-facing hit (axis Y) at (10,64,10) covers x 9..11, z 9..11 at y 64, nine
                    // positions including origin.
                    BlockPos pos = origin.m_7918_(axis == Direction.Axis.X ? 0 : a,
                            axis == Direction.Axis.Y ? 0 : axis == Direction.Axis.X ? a : b, axis == Direction.Axis.Z ? 0 : b);
                    // Positions in unloaded chunks are skipped rather than loaded.
                    if (!player.m_9236_().m_46805_(pos)) continue;
                    BlockState state = player.m_9236_().m_8055_(pos);
                    // Air, blocks with negative hardness (unbreakable) and blocks outside
                    // areaMaterial are left alone.
                    if (state.m_60795_() || state.m_60800_(player.m_9236_(), pos) < 0 || !areaMaterial(state)) continue;
                    // Each block goes through the player's own break routine, so the usual break
                    // hooks and drops apply, and the flag keeps that call from recursing or
                    // costing durability.
                    if (state.canHarvestBlock(player.m_9236_(), pos, player)) player.f_8941_.m_9280_(pos);
                }
            } finally { BREAKING.set(false); }
        }
    }

    public static class Armor extends ArmorItem implements RepairableItem, RunicGear, RevealingGear, WarpEvents.MaskProtection {
        public Armor(ArmorItem.Type type) { super(new Material(), type, new Properties().m_41497_(Rarity.RARE)); }
        /**
         * Maps the armor type to a fixed index: helmet 0, chestplate 1, leggings 2, boots 3.
         */
        public int legacySlot() { return switch (m_266204_()) { case HELMET -> 0; case CHESTPLATE -> 1; case LEGGINGS -> 2; case BOOTS -> 3; }; }
        @Override public String m_5524_() { return "item.WG_Primordial" + switch (m_266204_()) {
            case HELMET -> "Helm"; case CHESTPLATE -> "Chest"; case LEGGINGS -> "Legs"; case BOOTS -> "Boots"; }; }
        @Override public Component m_7626_(ItemStack stack) { return name(stack, super.m_7626_(stack)); }
        /**
         * Warp protection is on only for mask value 0; no mask reads as -1, so an unmasked piece
         * gives none.
         */
        @Override public boolean protectsFromWarp(ItemStack stack) { return mask(stack) == 0; }
        public static int mask(ItemStack stack) { return stack.m_41782_() && stack.m_41783_().m_128441_("mask") ? stack.m_41783_().m_128451_("mask") : -1; }
        /**
         * Only a helmet whose tag has a "goggles" key shows nodes; the wearer argument is not
         * read, which is why the tooltip can pass null.
         */
        @Override public boolean showNodes(ItemStack stack, LivingEntity wearer) { return m_266204_() == ArmorItem.Type.HELMET && stack.m_41782_() && stack.m_41783_().m_128441_("goggles"); }
        @Override public boolean showIngamePopups(ItemStack stack, LivingEntity wearer) { return showNodes(stack, wearer); }
        @Override public boolean m_6832_(ItemStack stack, ItemStack ingredient) { return ingredient.m_150930_(TCItems.material(MaterialType.VOID)); }
        /**
         * Armor gains one point every 40 ticks when carried and every 20 ticks through the
         * worn-armor tick, which also hands the player and stack to PrimordialEvents.
         */
        @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { repair(stack, entity, 40); }
        @Override public void onArmorTick(ItemStack stack, Level level, Player player) { repair(stack, player, 20); PrimordialEvents.armorTick(player, stack); }

        @Override public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String layer) {
            // Every slot and layer use the same texture.
            return "jaltabex:textures/models/primordialarmor.png";
        }

        @Override public void m_7373_(ItemStack stack, Level level, List<Component> lines, net.minecraft.world.item.TooltipFlag flag) {
            if (showNodes(stack, null)) lines.add(Component.m_237115_("item.thaumcraft.goggles").m_130940_(ChatFormatting.DARK_PURPLE));
            // The mask line's translation key ends in the stored mask number, and it is shown only
            // when a mask is present (value 0 or more).
            if (mask(stack) >= 0) lines.add(Component.m_237115_("item.HelmetFortress.mask." + mask(stack)).m_130940_(ChatFormatting.GOLD));
        }

        @Override public void initializeClient(java.util.function.Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new IClientItemExtensions() {
                @Override public net.minecraft.client.model.HumanoidModel<?> getHumanoidArmorModel(
                        LivingEntity entity, ItemStack stack, EquipmentSlot slot, net.minecraft.client.model.HumanoidModel<?> original) {
                    // The worn model is built by PrimordialArmorModel from the stack and the
                    // default model rather than using the default directly.
                    return PrimordialArmorModel.get(stack, original);
                }
            });
        }
    }
}
