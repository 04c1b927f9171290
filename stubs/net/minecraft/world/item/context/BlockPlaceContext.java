// Stand-in for Minecraft's BlockPlaceContext: only the members this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
	private final boolean replaceClicked;

	public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) { this(new UseOnContext(player.m_9236_(), player, hand, stack, hit)); }
	/**
	 * Only an empty clicked block counts as replaceable here; Minecraft asks the state's
	 * canBeReplaced.
	 */
	public BlockPlaceContext(UseOnContext context) { super(context.m_43725_(), context.m_43723_(), context.getHand(), context.m_43722_(), context.hit); replaceClicked = m_43725_().m_46859_(hit.m_82425_()); }
	public BlockPos getClickedPos() { return replaceClicked ? hit.m_82425_() : hit.m_82425_().m_121945_(hit.m_82434_()); }
}
