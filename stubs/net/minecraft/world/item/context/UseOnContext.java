// Stand-in for Minecraft's UseOnContext: only the members this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
	private final Level level;
	private final Player player;
	private final InteractionHand hand;
	private final ItemStack stack;
	protected final BlockHitResult hit;

	public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) { this(player.m_9236_(), player, hand, player.m_21120_(hand), hit); }
	protected UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) { this.level = level; this.player = player; this.hand = hand; this.stack = stack; this.hit = hit; }
	public Level m_43725_() { return getLevel(); }
	public Level getLevel() { return level; }
	public Player m_43723_() { return getPlayer(); }
	public Player getPlayer() { return player; }
	public InteractionHand getHand() { return hand; }
	public ItemStack m_43722_() { return stack; }
	public BlockPos m_8083_() { return getClickedPos(); }
	public BlockPos getClickedPos() { return hit.m_82425_(); }
	public Direction m_43719_() { return getClickedFace(); }
	public Direction getClickedFace() { return hit.m_82434_(); }
	public Direction m_8125_() { return getHorizontalDirection(); }
	public Direction getHorizontalDirection() { return player == null ? Direction.NORTH : player.m_6350_(); }
}
