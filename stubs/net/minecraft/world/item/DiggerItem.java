// Stand-in for Minecraft's DiggerItem: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends Item {
	private final Tier tier;
	private final TagKey<Block> blocks;

	/**
	 * attackDamage and attackSpeed are ignored; Minecraft's DiggerItem turns them into main-hand
	 * attack attribute modifiers.
	 */
	public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
		super(properties.m_41499_(tier.m_6609_()));
		this.tier = tier;
		this.blocks = blocks;
	}

	public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? tier.m_6624_() : 1.0F; }
	public boolean m_6832_(ItemStack stack, ItemStack ingredient) { return tier.m_6282_().test(ingredient); }

	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity user) {
		if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) stack.m_41622_(1, user, e -> e.m_21166_(EquipmentSlot.MAINHAND));
		return true;
	}
}
