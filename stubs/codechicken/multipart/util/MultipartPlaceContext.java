// Stand-in for CB Multipart's MultipartPlaceContext: only the members this mod calls.
package codechicken.multipart.util;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.BlockHitResult;

public class MultipartPlaceContext extends BlockPlaceContext {
	public MultipartPlaceContext(Player player, InteractionHand hand, BlockHitResult hit) { super(player, hand, player.m_21120_(hand), hit); }
}
