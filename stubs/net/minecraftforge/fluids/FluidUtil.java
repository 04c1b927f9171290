// Stand-in for Forge's FluidUtil: moves fluid between held containers and fluid handlers.
package net.minecraftforge.fluids;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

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

	// Picking up and placing fluid blocks would need the world's fluid simulation: the stand-in reports failure.
	public static FluidActionResult tryPickUpFluid(ItemStack container, Player player, Level level, BlockPos pos, Direction side) { return FluidActionResult.FAILURE; }
	public static FluidActionResult tryPlaceFluid(Player player, Level level, InteractionHand hand, BlockPos pos, ItemStack container, FluidStack resource) { return FluidActionResult.FAILURE; }
}
