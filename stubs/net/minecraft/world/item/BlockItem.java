// Stand-in for Minecraft's BlockItem: only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }
	public Block m_40614_() { return getBlock(); }
	public Block getBlock() { return block; }
	public String getDescriptionId() { return block.m_7705_(); }
	public InteractionResult useOn(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }

	public InteractionResult m_40576_(BlockPlaceContext context) {
		Level level = context.m_43725_();
		if (!level.m_46859_(context.m_8083_())) return InteractionResult.FAIL;
		BlockState state = block.m_5573_(context);
		if (state == null) return InteractionResult.FAIL;
		level.m_7731_(context.m_8083_(), state, 11);
		// No sound, game event or block-entity data from the stack is applied here, unlike
		// Minecraft.
		block.m_6402_(level, context.m_8083_(), state, context.m_43723_(), context.m_43722_());
		Player player = context.m_43723_();
		if (player == null || !player.m_150110_().f_35937_) context.m_43722_().m_41774_(1);
		return InteractionResult.m_19078_(level.f_46443_);
	}
}
