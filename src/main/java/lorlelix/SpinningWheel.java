/*
 * Implements a spinning wheel block that faces toward the player who places it and keeps six item
 * slots in its block entity. Crafting runs on the server only: each tick the entity looks up a
 * matching spinning recipe, takes its duration, and advances progress while the output slot can
 * accept the result. On completion it adds the result to slot 5, takes one item from each input
 * slot and resets progress. Right-click opens SpinningMenu, breaking the block drops its contents,
 * and changes are saved to NBT and pushed to clients through block updates.
 */
package lorlelix;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class SpinningWheel extends BaseEntityBlock{
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	
	public SpinningWheel(){
		super(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_).m_60913_(2.5F, 6.0F).m_60955_());
		m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}
	
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder){
		builder.m_61104_(FACING);
	}
	
	public BlockState m_5573_(BlockPlaceContext context){
		// Faces opposite the placer's horizontal direction, so the front looks at the player.
		return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}
	
    public RenderShape m_7514_(BlockState state){
    	return RenderShape.ENTITYBLOCK_ANIMATED;
    }
    
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context){
    	// The box is 8 pixels thick, 17 tall, and long along the facing axis. Facing east or west
    	// spans X 0 to 16 and Z 4 to 12.
    	return state.m_61143_(FACING).m_122434_() == Direction.Axis.X ? Block.m_49796_(0, 0, 4, 16, 17, 12) : Block.m_49796_(4, 0, 0, 12, 17, 16);
    }
    
	public BlockEntity m_142194_(BlockPos pos, BlockState state){
		return new Tile(pos, state);
	}
	
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type){
		// No ticker is returned on the client, so progress and crafting advance only on the
		// server.
		return level.f_46443_ ? null : m_152132_(
				type,
				(BlockEntityType)Content.SPINNING_TILE.get(),
				(lvl, blockPos, blockState, tileEntity) -> Tile.tick(lvl, blockPos, blockState, (Tile)tileEntity));
	}
	
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit){
		// Only the server opens the screen, and the position is sent with the request.
		if(player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof Tile tile) NetworkHooks.openScreen(serverPlayer, tile, pos);	
		return InteractionResult.m_19078_(level.f_46443_);
	}
	
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving){
		// Drops the contents only when the block itself is replaced, not when just its state
		// changes.
		if(state.m_60734_() != next.m_60734_() && level.m_7702_(pos) instanceof Tile tile) Containers.m_19002_(level, pos, tile);
	    super.m_6810_(state, level, pos, next, moving);
	}
	
	public static class Tile extends SidedInventoryEntity implements MenuProvider{
		private NonNullList<ItemStack> items;
		/**
		 * progress counts ticks toward the current recipe and duration is the ticks it needs. The
		 * menu's data reads and writes both fields directly.
		 */
		public int progress;
		public int duration;
		
		public Tile(BlockPos pos, BlockState state){
			super(Content.SPINNING_TILE.get(), pos, state);
			this.items = NonNullList.m_122780_(6, ItemStack.f_41583_);
			this.duration = 120;
		}
		
		public static void tick(Level level, BlockPos pos, BlockState state, Tile tile){
			// The entity itself is the recipe container, so all six slots are offered, though
			// matching reads only the first five.
			Optional<SpinningRecipe> recipes = level.m_7465_().m_44015_((RecipeType)Content.SPINNING.get(), tile, level);
			if(recipes.isEmpty()){
				// Resets only when nonzero, so an idle wheel doesn't send an update every tick.
				if(tile.progress != 0){
					tile.progress = 0;
					tile.changed();
				}
				return;
			}
			var recipe = recipes.get();
			var result = recipe.m_8043_(level.m_9598_());
			var output = tile.items.get(5);
			tile.duration = recipe.duration();
		    // The output accepts the result when it is empty, or when it holds the same item and
		    // tags and the sum fits the stack limit. With a limit of 64, 60 plus 4 fits, while 62
		    // plus 4 does not and resets progress.
		    if(output.m_41619_() || ItemStack.m_150942_(output, result) && output.m_41613_() + result.m_41613_() <= output.m_41741_()){
		    	// Crafting happens on the tick after progress reaches duration. A 120-tick recipe
		    	// starting at 0 therefore completes on the 121st tick.
		    	if(tile.progress >= tile.duration){
		    		if(output.m_41619_()) tile.items.set(5, result.m_41777_());
		    		else output.m_41769_(result.m_41613_());
		    		// Each input slot is shrunk by one; a match pairs every non-empty input with
		    		// exactly one ingredient.
		    		for(int a = 0; a < 5; a++) tile.items.get(a).m_41774_(1);
		    		tile.progress = 0;
		    		tile.changed();
		    	}else{
		    		tile.progress++;
		    		// Only marks the entity as changed; the per-tick step skips the block update
		    		// that changed() sends.
		    		tile.m_6596_();
		    	}
		    }else if(tile.progress != 0){
		    	tile.progress = 0;
		    	tile.changed();
		    }
		}
		
		private void changed(){
			m_6596_();
			// The level can be null before the entity is placed in a world. The block update
			// pushes the new state to clients.
			if(f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), Block.UPDATE_ALL);
		}
		
		public void m_142466_(CompoundTag nbt){
			super.m_142466_(nbt);
			// A fresh list makes slots absent from the tag come out empty instead of keeping old
			// items.
			this.items = NonNullList.m_122780_(6, ItemStack.f_41583_);
			ContainerHelper.m_18980_(nbt, items);
			// Negative saved progress is clamped to 0. Duration isn't saved; the next tick takes
			// it from the recipe again.
			this.progress = Math.max(0, nbt.m_128451_("progress"));
		}
		
	    protected void m_183515_(CompoundTag nbt){
	    	super.m_183515_(nbt);
	    	ContainerHelper.m_18973_(nbt, items);
	    	nbt.m_128405_("progress", progress);
	    }

	    public CompoundTag m_5995_(){
	    	// The client update carries the full saved data, so clients receive the items and
	    	// progress.
	    	return m_187482_();
	    }

	    public ClientboundBlockEntityDataPacket getUpdatePacket() {
	    	return ClientboundBlockEntityDataPacket.m_195640_(this);
	    }
	    
		public int m_6643_(){
			return 6;
		}

		public boolean m_7983_(){
			return items.stream().allMatch(ItemStack::m_41619_);
		}

		public ItemStack m_8020_(int index){
			return items.get(index);
		}

		public ItemStack m_7407_(int index, int count){
			var out = ContainerHelper.m_18969_(items, index, count);
			changed();
			return out;
		}

		public ItemStack m_8016_(int index){
			return ContainerHelper.m_18966_(items, index);
		}

		public void m_6836_(int slot, ItemStack stack){
			items.set(slot, stack);
			// Clamps oversized stacks to their limit: 80 of an item whose limit is 64 becomes 64.
			stack.m_41764_(Math.min(stack.m_41613_(), stack.m_41741_()));
			changed();
		}

		public boolean m_6542_(Player player){
			// Valid only while this same entity still occupies the position and the player is
			// within 8 blocks, since 64 is the squared distance.
			return f_58857_ != null 
					&& f_58857_.m_7702_(f_58858_) == this
					&& player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64D;
		}

		public void m_6211_(){
			items.clear();
			changed();
		}

		// Bottom face exposes the output slot, other faces the inputs
		public int[] m_7071_(Direction direction){
			// A null direction exposes all six slots.
			return direction == null
					? new int[]{0, 1, 2, 3, 4, 5}
					: direction == Direction.DOWN ? new int[]{5} : new int[]{0, 1, 2, 3, 4};
		}

		public boolean m_7013_(int slot, ItemStack stack){
			// Only the five inputs accept items, so the output is never a placement target.
			return slot >= 0 && slot < 5;
		}

		/**
		 * Items may be inserted through a face only into inputs and extracted only from the
		 * output. Together with m_7071_, this means only the bottom face yields output.
		 */
		public boolean m_7155_(int slot, ItemStack stack, Direction direction){
			return slot < 5;
		}

		public boolean m_7157_(int slot, ItemStack stack, Direction direction){
			return slot == 5;
		}

		public Component m_5446_(){
			return Component.m_237115_("tile.WG_WoodenDevice.spinningWheel");
		}

		public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player){
			// Builds the server-side menu from this entity's own position.
			return new SpinningMenu(id, inv, f_58858_);
		}

		public Packet m_58483_(){
			return getUpdatePacket();
		}
	}
}
