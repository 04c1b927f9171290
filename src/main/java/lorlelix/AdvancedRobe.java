/*
 * Defines a dyeable armor item whose nested material supplies per-type numbers, a repair
 * ingredient looked up from Content.MATERIALS, and a fixed string identifier. The item picks its
 * description key and vis discount by whether its type is CHESTPLATE, falling back to the legs
 * values otherwise. It returns a default colour for undyed stacks and builds texture paths from
 * the slot and overlay. On the client it routes the chest slot through RobeModel.prepare, and its
 * tooltip shows the discount as a percentage.
 */
package lorlelix;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import thaumcraft.api.IRepairable;
import thaumcraft.api.IVisDiscountGear;
import thaumcraft.api.aspects.Aspect;

public class AdvancedRobe extends ArmorItem implements DyeableLeatherItem, IRepairable, IVisDiscountGear {
    public static class Material implements ArmorMaterial {
        /**
         * Multiplies a per-type base by 25, so CHESTPLATE gives 16 * 25 = 400 and BOOTS gives 13 *
         * 25 = 325; any type outside the four cases throws.
         */
        public int m_266425_(Type type) {
            int i;
            switch (type) {
                case HELMET -> i = 11;
                case CHESTPLATE -> i = 16;
                case LEGGINGS -> i = 15;
                case BOOTS -> i = 13;
                default -> throw new IncompatibleClassChangeError();
            }
            return 25 * i;
        }

        /**
         * Only CHESTPLATE (4) and LEGGINGS (3) are special; HELMET, BOOTS and anything else fall
         * to 2.
         */
        public int m_7366_(Type type) {
            int i;
            switch (type) {
                case CHESTPLATE -> i = 4;
                case LEGGINGS -> i = 3;
                default -> i = 2;
            }
            return i;
        }

        public int m_6646_() {
            return 25;
        }

        public SoundEvent m_7344_() {
            return SoundEvents.f_11678_;
        }

        public Ingredient m_6230_() {
            // The "cloth_bewitched" entry is fetched from Content.MATERIALS on each call, so it
            // must be registered before this runs.
            return Ingredient.m_43929_(Content.MATERIALS.get("cloth_bewitched").get());
        }

        public String m_6082_() {
            return "jaltabex:advanced_robes";
        }

        public float m_6651_() {
            return 0.0F;
        }

        public float m_6649_() {
            return 0.0F;
        }
    }

    public AdvancedRobe(Type type) {
        super(new Material(), type, new Properties());
    }

    @Override
    public String m_5524_() {
        // Every type other than CHESTPLATE, helmet and boots included, gets the legs key.
        return m_266204_() == Type.CHESTPLATE ? "item.WG_AdvancedRobeChest" : "item.WG_AdvancedRobeLegs";
    }

    @Override
    public int m_41121_(ItemStack stack) {
        // When m_41113_ reports a stored colour the interface default is used; otherwise the fixed
        // 0x6A3880 is returned.
        return m_41113_(stack) ? DyeableLeatherItem.super.m_41121_(stack) : 0x6A3880;
    }

    @Override
    public int getVisDiscount(ItemStack stack, Player player, Aspect aspect) {
        // The stack, player and aspect are ignored, which is why the tooltip can pass nulls.
        return m_266204_() == Type.CHESTPLATE ? 5 : 4;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String overlay) {
        // LEGS uses sheet 2 and every other slot sheet 1, and a non-null overlay adds "_overlay",
        // so legs with an overlay give advancedrobes_2_overlay.png.
        return "jaltabex:textures/models/advancedrobes_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + (overlay == null ? "" : "_overlay") + ".png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack itemStack, EquipmentSlot slot, HumanoidModel<?> original) {
                // Only the chest slot gets the custom model; all other slots keep the model passed
                // in.
                return slot == EquipmentSlot.CHEST ? RobeModel.prepare(entity, original) : original;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
        // For the chest piece this reads as the translated key followed by ": 5%", in dark purple.
        tips.add(Component.m_237115_("tc.visdiscount").m_130946_(": " + getVisDiscount(stack, null, null) + "%").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
