/*
 * Supplies a humanoid armour model for the primordial pieces, with one instance per equipment slot
 * kept in a static cache until clear empties it. get looks up or builds the model for the stack's
 * slot, copies each body part's pose and three state fields from the wearer's model, and returns
 * it. A stack that is not armour gets the original model back unchanged.
 */
package lorlelix;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/** The primordial armour's model: one cached model per worn piece, posed like the wearer's model. */
public class PrimordialArmorModel extends HumanoidModel<LivingEntity> {
	private static final Map<EquipmentSlot, PrimordialArmorModel> CACHE = new EnumMap<>(EquipmentSlot.class);

	public PrimordialArmorModel(EquipmentSlot slot) {
		// The leggings layer is inflated by 0.5 and every other slot by 1.0, which keeps the leg
		// layer inside the outer pieces; the texture is 64 by 32.
		super(LayerDefinition.m_171565_(m_170681_(new CubeDeformation(slot == EquipmentSlot.LEGS ? 0.5F : 1.0F), 0.0F), 64, 32).m_171564_());
		// Visibility per slot: head and hat for the helmet, body for chest and legs, both arms
		// only for the chest, both legs for legs and feet.
		f_102808_.f_104207_ = f_102809_.f_104207_ = slot == EquipmentSlot.HEAD;
		f_102810_.f_104207_ = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
		f_102811_.f_104207_ = f_102812_.f_104207_ = slot == EquipmentSlot.CHEST;
		f_102813_.f_104207_ = f_102814_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
	}

	public static HumanoidModel<?> get(ItemStack stack, HumanoidModel<?> original) {
		if (!(stack.m_41720_() instanceof ArmorItem armor)) return original;
		// A cached model is reused on every call, so the copies below overwrite whatever pose the
		// previous wearer left on it.
		PrimordialArmorModel model = CACHE.computeIfAbsent(armor.m_40402_(), PrimordialArmorModel::new);
		model.f_102808_.m_104315_(original.f_102808_);
		model.f_102809_.m_104315_(original.f_102809_);
		model.f_102810_.m_104315_(original.f_102810_);
		model.f_102811_.m_104315_(original.f_102811_);
		model.f_102812_.m_104315_(original.f_102812_);
		model.f_102813_.m_104315_(original.f_102813_);
		model.f_102814_.m_104315_(original.f_102814_);
		// Besides the part poses, these three state fields are copied from the wearer's model.
		model.f_102610_ = original.f_102610_;
		model.f_102817_ = original.f_102817_;
		model.f_102609_ = original.f_102609_;
		return model;
	}

	public static void clear() {
		CACHE.clear();
	}
}
