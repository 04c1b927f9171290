/*
 * An item that holds a single 1000-unit portion of fluid, or nothing, in its own stack. Each stack
 * gets a FluidHandler that only fills or drains whole 1000-unit portions, and only when the stack
 * has one item. Right-clicking first tries a fluid-handling block and then falls back to change,
 * which picks up a fluid source or places the held fluid in the world. The dispenser behaviour
 * uses the same change path. A filled capsule used in crafting leaves an empty capsule behind.
 */
package lorlelix;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

public class CrystalCapsule extends Item
{
	public CrystalCapsule() {
		super(new Properties());
	}
	
	@Override
	public String getDescriptionId() {
		return "item.WG_CrystalFlask";
	}
	
	/**
	 * Each stack gets its own handler bound to it, so fluid() and FluidUtil read the contents from
	 * that stack's capability.
	 */
	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
		return new FluidHandler(stack);
	}
	
	/**
	 * Gives FluidStack.EMPTY when the stack has no fluid handler or holds nothing, so callers
	 * never see an absent value.
	 */
	public static FluidStack fluid(ItemStack stack) {
		return FluidUtil.getFluidContained(stack).orElse(FluidStack.EMPTY);
	}
	
	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return !fluid(stack).isEmpty();
	}
	
	/**
	 * Only asked for when hasCraftingRemainingItem is true, that is for a filled capsule, and it
	 * always hands back a fresh empty capsule.
	 */
	@Override
	public ItemStack getCraftingRemainingItem(ItemStack stack) {
		return new ItemStack(this);
	}
	
	@Override
	public void appendHoverText(ItemStack stack, Level level, List<Component> text, TooltipFlag flag) {
		FluidStack fluid = fluid(stack);
		if (!fluid.isEmpty())
			text.add(fluid.getDisplayName());
	}
	
	@Override
	public InteractionResult useOn(UseOnContext context) {
		// Without a player, FluidUtil.interactWithFluidHandler has no inventory to exchange with,
		// so the call passes.
		if (context.getPlayer() == null)
			return InteractionResult.PASS;
		if (FluidUtil.getFluidHandler(context.getLevel(), context.getClickedPos(), context.getClickedFace()).isPresent()) {
			// The client reports SUCCESS only for feedback. The server gives CONSUME only if a
			// transfer actually happened, and otherwise falls through to PASS.
			if (context.getLevel().isClientSide)
				return InteractionResult.SUCCESS;
			else if (FluidUtil.interactWithFluidHandler(context.getPlayer(), context.getHand(), context.getLevel(), context.getClickedPos(), context.getClickedFace()))
				return InteractionResult.CONSUME;
		}
		return InteractionResult.PASS;
	}
	
	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// An empty capsule ray-traces onto source fluid blocks so it can pick them up. A filled
		// one ignores fluids so the hit lands on the solid block it will place against.
		BlockHitResult hit = this.getPlayerPOVHitResult(level, player, fluid(stack).isEmpty() ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
		if (hit.getType() != HitResult.Type.BLOCK)
			return InteractionResultHolder.pass(stack);
		BlockPos pos = hit.getBlockPos();
		// Permission is checked both for the hit block and for the neighbouring block on the hit
		// face, where a filled capsule would place its fluid.
		if (!level.mayInteract(player, pos) || !player.mayUseItemAt(pos.relative(hit.getDirection()), hit.getDirection(), stack))
			return InteractionResultHolder.fail(stack);
		if (level.isClientSide)
			return InteractionResultHolder.consume(stack);
		else if (FluidUtil.interactWithFluidHandler(player, hand, level, pos, hit.getDirection()))
			return InteractionResultHolder.success(player.getItemInHand(hand));
		else {
			// An empty capsule picks up at the hit block, and a filled one places beside it. For
			// example, clicking the top face of a block at y=64 places the fluid at y=65.
			ItemStack result = change(level, fluid(stack).isEmpty() ? pos : pos.relative(hit.getDirection()), stack, player, hand, hit.getDirection());
			if (!result.isEmpty()) {
				// One capsule is used up. If it was the last one, the result takes its place in
				// the hand; otherwise the result goes to the inventory, or is dropped when the
				// inventory is full.
				stack.shrink(1);
				if (stack.isEmpty())
					return InteractionResultHolder.success(result);
				else {
					if (!player.getInventory().add(result))
						player.drop(result, false);
					return InteractionResultHolder.success(stack);
				}
			} else
				return InteractionResultHolder.pass(stack);
		}
	}
	
	/**
	 * Works on a single-item copy because FluidHandler refuses stacks with more than one item. The
	 * passed stack is left untouched, and EMPTY is returned on failure. player is null when called
	 * from the dispenser.
	 */
	public static ItemStack change(Level level, BlockPos pos, ItemStack stack, Player player, InteractionHand hand, Direction side) {
		FluidStack fluid = fluid(stack);
		ItemStack one = stack.copyWithCount(1);
		FluidActionResult result = fluid.isEmpty()
				? FluidUtil.tryPickUpFluid(one, player, level, pos, side)
				: FluidUtil.tryPlaceFluid(player, level, hand, pos, one, fluid);
		return result.isSuccess() ? result.getResult() : ItemStack.EMPTY;
	}
	
	public static void initDispenser() {
		DispenserBlock.registerBehavior(Content.CAPSULE.get(), new DefaultDispenseItemBehavior()
		{
			// A plain behaviour kept only to throw the result out of the dispenser's face when no
			// slot can take it.
			private final DefaultDispenseItemBehavior eject = new DefaultDispenseItemBehavior();
			@Override
			protected ItemStack execute(BlockSource source, ItemStack stack) {
				Direction side = source.getBlockState().getValue(DispenserBlock.FACING);
				ItemStack result = change(source.getLevel(), source.getPos().relative(side), stack, null, InteractionHand.MAIN_HAND, side);
				// When no pickup or placement happened, the capsule itself is dispensed as an
				// ordinary item.
				if (result.isEmpty())
					return super.execute(source, stack);
				else {
					stack.shrink(1);
					if (stack.isEmpty())
						return result;
					else {
						DispenserBlockEntity dispenser = source.getEntity();
						// A negative result from addItem means no slot could take the result.
						if (dispenser.addItem(result) < 0)
							eject.dispense(source, result);
						return stack;
					}
				}
			}
		});
	}
	
	public static class FluidHandler extends FluidHandlerItemStack
	{
		public FluidHandler(ItemStack stack) {
			// Capacity is 1000, matching the fixed portion size that every method below uses.
			super(stack, 1000);
		}
		
		@Override
		public int fill(FluidStack resource, FluidAction action) {
			// All or nothing. For example, an offer of 1500 fills exactly 1000 and returns 1000;
			// an offer of 999, a stack of two, or a capsule already filled each return 0.
			if (container.getCount() == 1 && getFluid().isEmpty() && resource.getAmount() >= 1000)
			{
				FluidStack fill = resource.copy();
				fill.setAmount(1000);
				return super.fill(fill, action);
			}
			else
				return 0;
		}
		
		@Override
		public FluidStack drain(int maxDrain, FluidAction action) {
			// Drains only a full capsule and only when at least 1000 is requested, so a partial
			// drain such as 500 yields EMPTY.
			if (container.getCount() == 1 && maxDrain >= 1000 && getFluid().getAmount() == 1000)
				return super.drain(1000, action);
			else
				return FluidStack.EMPTY;
		}
		
		@Override
		public FluidStack drain(FluidStack resource, FluidAction action) {
			// The requested fluid must match the held fluid and ask for at least 1000. It then
			// goes through the amount-based drain, so the same count and fullness checks apply.
			if (resource.getAmount() >= 1000 && resource.isFluidEqual(getFluid()))
				return drain(1000, action);
			else
				return FluidStack.EMPTY;
		}
	}
}
