/*
 * Server game tests, run on an empty template, that build lock and sarcophagus structures in the
 * test level and assert their behaviour through the helper. The lock test runs its removal checks
 * in a callback scheduled 85 ticks ahead. Each test finishes through pass, which logs a marker
 * line and then reports success.
 */
package lorlelix;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class CreativeDeviceServerTests{
	@GameTest(template="empty",timeoutTicks=120)
	public static void lockOnlyAcceptsLegalMovesAndRemovesItsOwnFrame(GameTestHelper h){
		ServerLevel l=h.m_177100_(); BlockPos p=h.m_177449_(new BlockPos(3,3,3));
		// Fills the 3x3x3 cube around p with obsidian plates; the next line replaces the centre
		// with the lock and one corner with another block.
		for(int x=-1;x<=1;x++)for(int y=-1;y<=1;y++)for(int z=-1;z<=1;z++)l.m_46597_(p.m_7918_(x,y,z),Content.OBSIDIAN_PLATE.get().m_49966_());
		l.m_46597_(p,Content.LOCK.get().m_49966_()); BlockPos unrelated=p.m_7918_(1,1,1); l.m_46597_(unrelated,Blocks.f_50090_.m_49966_());
		// Board is ordered 0..8 except the last two entries are swapped, so the assertions expect
		// index 0 to be refused and index 8 to finish the puzzle.
		TileLock.Tile t=(TileLock.Tile)l.m_7702_(p); t.board=new int[]{0,1,2,3,4,5,6,8,7};
		h.m_246336_(!t.move(0)&&!t.unlocked,"Nonadjacent click cannot unlock"); h.m_246336_(t.move(8)&&t.unlocked,"Solving final move starts removal");
		// Round-trips the saved tag into a fresh tile so the unlocked flag and a zero timer are
		// checked after loading.
		CompoundTag tag=t.m_187482_(); TileLock.Tile copy=new TileLock.Tile(p,t.m_58900_()); copy.m_142466_(tag);
		h.m_246336_(copy.unlocked&&copy.ticks==0,"Unlocked timer persists");
		// Waits 85 ticks, five more than the 80 the removal message names.
		h.m_177306_(85L,()->{ h.m_246336_(l.m_8055_(p).m_60795_(),"Lock removes itself at 80 ticks"); h.m_246336_(l.m_8055_(unrelated).m_60713_(Blocks.f_50090_),"Only lock and obsidian-plate frame blocks are removed"); h.m_246336_(l.m_8055_(p.m_7495_()).m_60795_(),"Bottom final pair removed"); pass(h); });
	}

	@GameTest(template="empty")
	public static void sarcophagusDropsInventoryOnceAndBreakDoesNotDeleteNeighbours(GameTestHelper h){
		ServerLevel l=h.m_177100_(); BlockPos p=h.m_177449_(new BlockPos(4,2,4)); BlockState bs=Content.SARCOPHAGUS.get().m_49966_();
		// Places three parts in a row along x, with PART values 0, 1 and 2.
		for(int x=-1;x<=1;x++) l.m_46597_(p.m_122030_(x),bs.m_61124_(Sarcophagus.PART,x+1));
		// The Owner tag marks this stack so only its drops are counted later.
		Sarcophagus.Tile t=(Sarcophagus.Tile)l.m_7702_(p); ItemStack s=new ItemStack(Items.f_42415_,17); s.m_41784_().m_128359_("Owner","test");
		t.items.setStackInSlot(0,s); Sarcophagus.Tile other=(Sarcophagus.Tile)l.m_7702_(p.m_122029_());
		h.m_246336_(other.getCapability(ForgeCapabilities.ITEM_HANDLER,Direction.UP).orElseThrow(IllegalStateException::new).getStackInSlot(0).m_41613_()==17,"All sides access the same six-slot tomb");
		CompoundTag save=t.m_187482_(); Sarcophagus.Tile loaded=new Sarcophagus.Tile(p,bs); loaded.m_142466_(save);
		h.m_246336_(ItemStack.m_41728_(loaded.items.getStackInSlot(0),s),"NBT inventory survives save");
		l.m_46597_(p.m_122012_(),Blocks.f_50268_.m_49966_()); l.m_7471_(p.m_122029_(),false);
		h.m_246336_(l.m_8055_(p).m_60795_()&&l.m_8055_(p.m_122024_()).m_60795_(),"Breaking a dummy removes all three parts");
		h.m_246336_(l.m_8055_(p.m_122012_()).m_60713_(Blocks.f_50268_),"Unrelated perpendicular block is retained");
		// Sums the counts of Owner-tagged item entities within three blocks of p; 17 means the
		// inventory dropped once rather than once per part.
		int drops=l.m_45976_(ItemEntity.class,new AABB(p).m_82400_(3.0)).stream().filter(e->e.m_32055_().m_150930_(Items.f_42415_)&&e.m_32055_().m_41783_()!=null&&e.m_32055_().m_41783_().m_128461_("Owner").equals("test")).mapToInt(e->e.m_32055_().m_41613_()).sum();
		h.m_246336_(drops==17,"All tagged loot drops exactly once"); pass(h);
	}

	/**
	 * Frame 0 is getStackTrace and frame 1 is pass, so frame 2 names the caller.
	 */
	private static void pass(GameTestHelper h){ LogUtils.getLogger().info("JALTABEX_TEST_PASS {}",Thread.currentThread().getStackTrace()[2].getMethodName()); h.m_177412_(); }
}
