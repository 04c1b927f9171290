// Stand-in for Forge's FluidUtil: moves fluid between held containers and fluid handlers.
package net.minecraftforge.fluids;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidUtil {
	public static LazyOptional<IFluidHandlerItem> getFluidHandler(ItemStack stack) {
		ICapabilityProvider provider = stack.m_41619_() ? null : stack.m_41720_().initCapabilities(stack, null);
		return provider == null ? LazyOptional.empty() : provider.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM, null);
	}
	public static LazyOptional<IFluidHandler> getFluidHandler(Level level, BlockPos pos, Direction side) {
		BlockEntity entity = level.m_7702_(pos);
		return entity == null ? LazyOptional.empty() : entity.getCapability(ForgeCapabilities.FLUID_HANDLER, side);
	}
	public static Optional<FluidStack> getFluidContained(ItemStack container) {
		return getFluidHandler(container.m_255036_(1)).resolve().map(h -> h.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE)).filter(f -> !f.isEmpty());
	}

	public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, Direction side) {
		return getFluidHandler(level, pos, side).resolve().map(handler -> interactWithFluidHandler(player, hand, handler)).orElse(false);
	}
	// Empties the held container into the handler, or else fills it from the handler; the changed container goes back to the hand.
	public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler) {
		ItemStack held = player.m_21120_(hand);
		IFluidHandlerItem item = getFluidHandler(held.m_255036_(1)).orElse(null);
		// Emptying is tried before filling, the reverse of Forge's order, and no fill or empty
		// sound is played.
		if (item == null || !transfer(item, handler) && !transfer(handler, item)) return false;
		if (player.m_7500_()) return true;
		held.m_41774_(1);
		if (held.m_41619_()) player.m_21008_(hand, item.getContainer());
		else if (!player.m_150109_().m_36054_(item.getContainer())) player.m_36176_(item.getContainer(), false);
		return true;
	}
	private static boolean transfer(IFluidHandler from, IFluidHandler to) {
		FluidStack offered = from.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
		if (offered.isEmpty()) return false;
		FluidStack moving = from.drain(to.fill(offered, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.SIMULATE);
		if (moving.isEmpty() || to.fill(moving, IFluidHandler.FluidAction.SIMULATE) != moving.getAmount()) return false;
		to.fill(from.drain(moving.getAmount(), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
		return true;
	}

	// A source block goes into one container, which comes back filled; a bucketful comes out of one into an empty spot as its source block.
	public static FluidActionResult tryPickUpFluid(ItemStack container, Player player, Level level, BlockPos pos, Direction side) {
		FluidState source = level.m_6425_(pos);
		IFluidHandlerItem handler = getFluidHandler(container.m_255036_(1)).orElse(null);
		if (handler == null || !source.m_76170_() || handler.fill(new FluidStack(source.m_76152_(), 1000), IFluidHandler.FluidAction.EXECUTE) != 1000) return FluidActionResult.FAILURE;
		// The whole block becomes air, where Forge drains through BucketPickup, which leaves a
		// waterlogged block in place without its water.
		level.m_46597_(pos, Blocks.f_50016_.m_49966_());
		return new FluidActionResult(handler.getContainer());
	}
	public static FluidActionResult tryPlaceFluid(Player player, Level level, InteractionHand hand, BlockPos pos, ItemStack container, FluidStack resource) {
		IFluidHandlerItem handler = getFluidHandler(container.m_255036_(1)).orElse(null);
		// Only air accepts the fluid; Forge also places into replaceable blocks and vaporizes
		// water in ultrawarm dimensions.
		if (handler == null || !level.m_8055_(pos).m_60795_()) return FluidActionResult.FAILURE;
		for (Block block : ForgeRegistries.BLOCKS)
			if (block instanceof LiquidBlock && block.m_49966_().m_60819_().m_76152_() == resource.getFluid() && handler.drain(resource, IFluidHandler.FluidAction.EXECUTE).getAmount() == 1000) {
				level.m_46597_(pos, block.m_49966_());
				return new FluidActionResult(handler.getContainer());
			}
		return FluidActionResult.FAILURE;
	}
}
