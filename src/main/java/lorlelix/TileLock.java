/*
 * A sliding-puzzle lock: clicking the block on the server opens a menu for its block entity, and
 * each menu button slides one cell of the board. When the board is solved, the block entity marks
 * itself unlocked. Its ticker then counts REMOVAL_TICKS, removes every obsidian plate touching the
 * lock, corners included, and finally removes the lock itself. The board, the unlocked flag and
 * the tick count are saved and sent to clients.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/** The creative tile lock: a 3x3 sliding puzzle that removes itself and its obsidian-plate frame when solved. */
public class TileLock extends BaseEntityBlock {
	/**
	 * Eighty ticks, four seconds at twenty ticks a second.
	 */
	public static final int REMOVAL_TICKS = 80;

	public TileLock() {
		// A destroy time of -1 makes it unbreakable by mining, and a resistance of 999 holds it
		// against explosions.
		super(Properties.m_60926_(Blocks.f_50069_).m_60913_(-1, 999f).m_60955_());
	}

	@Override
	public String m_7705_() {
		return "tile.WG_StoneDevice.magicTileLock";
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new Tile(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Only the server runs the removal countdown.
		return level.f_46443_ ? null : m_152132_(type, Content.LOCK_TILE.get(), (lvl, pos, st, tile) -> tile.tick());
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// No screen opens once the lock is solved; the position is passed along so the client can
		// build its menu.
		if (player instanceof ServerPlayer sp && level.m_7702_(pos) instanceof Tile tile && !tile.unlocked) NetworkHooks.openScreen(sp, tile, pos);
		return InteractionResult.m_19078_(level.f_46443_);
	}

	public static class Tile extends BlockEntity implements MenuProvider {
		/**
		 * Each new block entity starts from a random preset; load replaces it with the saved board
		 * when there is one.
		 */
		public int[] board = LockPuzzle.preset((int) (Math.random() * LockPuzzle.PRESETS.length));
		public boolean unlocked;
		public int ticks;

		public Tile(BlockPos pos, BlockState state) {
			super(Content.LOCK_TILE.get(), pos, state);
		}

		/** Slides the tile at {@code cell}; solving the board unlocks the lock and starts its removal. */
		public boolean move(int cell) {
			// Refuses moves after solving and moves the puzzle rules reject, leaving the board
			// unchanged.
			if (unlocked || !LockPuzzle.move(board, cell)) return false;
			if (LockPuzzle.solved(board)) {
				unlocked = true;
				// Resetting the count means removal always waits the full 80 ticks after the
				// solving move.
				ticks = 0;
			}
			m_6596_();
			// Pushes the changed board to clients.
			if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), Block.UPDATE_ALL);
			return true;
		}

		void tick() {
			// Counts only while unlocked; after 80 ticks it keeps removing blocks each tick until
			// the lock itself is gone.
			if (!unlocked || ++ticks < REMOVAL_TICKS) return;
			// Checks the 3x3x3 cube around the lock and removes only obsidian plates.
			for (BlockPos pos : BlockPos.m_121940_(f_58858_.m_7918_(-1, -1, -1), f_58858_.m_7918_(1, 1, 1)))
				if (f_58857_.m_8055_(pos).m_60713_(Content.OBSIDIAN_PLATE.get())) f_58857_.m_7471_(pos, false);
			f_58857_.m_7471_(f_58858_, false);
		}

		@Override
		public void m_142466_(CompoundTag tag) {
			super.m_142466_(tag);
			// A tag without a board keeps the random preset.
			if (tag.m_128441_("board")) board = tag.m_128465_("board");
			unlocked = tag.m_128471_("unlocked");
			ticks = tag.m_128451_("ticks");
		}

		@Override
		protected void m_183515_(CompoundTag tag) {
			super.m_183515_(tag);
			tag.m_128385_("board", board);
			tag.m_128379_("unlocked", unlocked);
			tag.m_128405_("ticks", ticks);
		}

		@Override
		public CompoundTag m_5995_() {
			return m_187482_();
		}

		@Override
		public Packet m_58483_() {
			return ClientboundBlockEntityDataPacket.m_195640_(this);
		}

		@Override
		public Component m_5446_() {
			return Component.m_237115_("tile.WG_StoneDevice.magicTileLock");
		}

		@Override
		public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
			return new Menu(id, inventory, f_58858_);
		}
	}

	/** The puzzle's menu: button {@code n} slides the tile in cell {@code n}. */
	public static class Menu extends AbstractContainerMenu {
		public final Tile tile;

		public Menu(int id, Inventory inventory, BlockPos pos) {
			super(Content.LOCK_MENU.get(), id);
			// Reads the block entity at pos from the player's level.
			tile = (Tile) inventory.f_35978_.m_9236_().m_7702_(pos);
		}

		@Override
		public boolean m_6366_(Player player, int id) {
			// The button id is the cell to slide; an invalid menu or a rejected move reports
			// false.
			return m_6875_(player) && tile.move(id);
		}

		@Override
		public boolean m_6875_(Player player) {
			// Valid while the lock exists and the player stands within 8 blocks of its centre
			// (squared distance 64).
			return tile != null && !tile.m_58901_() && player.m_20238_(tile.m_58899_().m_252807_()) <= 64;
		}

		@Override
		public ItemStack m_7648_(Player player, int index) {
			// The menu has no slots, so shift-clicking moves nothing.
			return ItemStack.f_41583_;
		}
	}
}
