/*
 * Drives each mod screen through the shared ClientWorld harness. join sets up the player, place
 * puts a block entity at POS, open opens a menu whose extra data the lambda writes, and draw
 * returns a GuiGraphics whose draws count each test compares. Clicks go to MC's current screen at
 * offsets from its centred panel. The tests then check the last array in MC.f_91072_.sent, or the
 * last message in the channel's sentToServer list, along with the tile or item state the click
 * changed.
 */
package lorlelix;

import static lorlelix.ClientWorld.MC;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.lwjgl.glfw.GLFW;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.client.ClientKnowledge;
import tc4revival.research.PlayerKnowledge;

/** The mod's screens, each opened on its menu through MenuScreens as the client run registered it, drawn and clicked. */
@ExtendWith(OnHost.class)
@OnHost.Client
class ScreensTest {
	/**
	 * Every test that places a block uses this one position and writes it into the menu's extra
	 * data, so the screen is opened on the tile just placed.
	 */
	static final BlockPos POS = new BlockPos(0, 64, 0);

	@Test
	void labelScreenDrawsKnownAspectsAndSendsTheClickedOnesIndex() {
		ClientWorld.join();
		LabelLibrary.Tile tile = ClientWorld.place(POS, Content.LABEL.get().m_49966_());
		// A fresh knowledge with catalogue entries 3 and 5 discovered is handed to ClientKnowledge
		// before the screen opens, so the screen has exactly two known aspects to draw.
		PlayerKnowledge knowledge = new PlayerKnowledge(TCAspects.catalog());
		Aspect aspect = TCAspects.catalog().all().get(3);
		knowledge.discover(aspect);
		knowledge.discover(TCAspects.catalog().all().get(5));
		ClientKnowledge.accept(knowledge);
		ClientWorld.open(Content.LABEL_MENU.get(), data -> data.m_130064_(POS));
		assertEquals(4, ClientWorld.draw(0, 0).draws, "backdrop, background and the two known aspects");
		// The 176 by 166 panel is centred, so on a 320 by 240 screen left is (320 - 176) / 2 = 72
		// and top is (240 - 166) / 2 = 37.
		int left = (MC.f_91080_.f_96543_ - 176) / 2, top = (MC.f_91080_.f_96544_ - 166) / 2;
		// The click at (37, 9) inside the panel is expected to hit aspect 3, which the last sent
		// array {7, 3} and the tile's aspect then confirm; the second value carries the choice.
		assertTrue(MC.f_91080_.m_6375_(left + 37, top + 9, 0));
		assertArrayEquals(new int[] {7, 3}, MC.f_91072_.sent.get(MC.f_91072_.sent.size() - 1), "the aspect's catalogue index");
		assertEquals(aspect.tag(), tile.aspect);
		assertEquals(6, ClientWorld.draw(0, 0).draws, "and the chosen aspect marked and shown");
	}

	@Test
	void cuttingScreenSendsTheOtherCut() {
		ClientWorld.join();
		CuttingTable.Tile tile = ClientWorld.place(POS, Content.CUTTING.get().m_49966_());
		ClientWorld.open(Content.CUTTING_MENU.get(), data -> data.m_130064_(POS));
		assertEquals(3, ClientWorld.draw(0, 0).draws, "backdrop, table and cut");
		int left = (MC.f_91080_.f_96543_ - 176) / 2, top = (MC.f_91080_.f_96544_ - 166) / 2;
		// The click at (110, 18) in the panel must change the cut to 1, both in the last sent
		// array and in tile.cut.
		assertTrue(MC.f_91080_.m_6375_(left + 110, top + 18, 0));
		assertArrayEquals(new int[] {7, 1}, MC.f_91072_.sent.get(MC.f_91072_.sent.size() - 1));
		assertEquals(1, tile.cut);
	}

	@Test
	void spinningScreenDrawsItsProgress() {
		ClientWorld.join();
		SpinningWheel.Tile tile = ClientWorld.place(POS, Content.SPINNING_WHEEL.get().m_49966_());
		ClientWorld.open(Content.SPINNING_MENU.get(), data -> data.m_130064_(POS));
		// Only the change is asserted, so the idle count need not be known; a progress of 1 out of
		// a duration of 4 must add exactly one draw.
		int idle = ClientWorld.draw(0, 0).draws;
		tile.progress = 1;
		tile.duration = 4;
		assertEquals(idle + 1, ClientWorld.draw(0, 0).draws, "the spun part of the wheel");
	}

	@Test
	void tileLockScreenSlidesTheClickedTileAndSendsItsCell() {
		ClientWorld.join();
		TileLock.Tile tile = ClientWorld.place(POS, Content.LOCK.get().m_49966_());
		// Only the last two entries differ from the order 0 to 8, and the test expects a single
		// click on cell 8 to leave the board solved.
		tile.board = new int[] {0, 1, 2, 3, 4, 5, 6, 8, 7};
		ClientWorld.open(Content.LOCK_MENU.get(), data -> data.m_130064_(POS));
		assertEquals(9, ClientWorld.draw(0, 0).draws, "the board and its eight tiles");
		// The lock panel is 88 by 88 and is centred like the other panels.
		int left = (MC.f_91080_.f_96543_ - 88) / 2, top = (MC.f_91080_.f_96544_ - 88) / 2;
		// Cells sit 24 pixels apart after an 8-pixel margin, so column 2, row 2 starts at 8 + 48 =
		// 56, and the click at 61 lands 5 pixels inside it; that is cell 2 * 3 + 2 = 8, the value
		// sent.
		assertTrue(MC.f_91080_.m_6375_(left + 8 + 2 * 24 + 5, top + 8 + 2 * 24 + 5, 0));
		assertArrayEquals(new int[] {7, 8}, MC.f_91072_.sent.get(MC.f_91072_.sent.size() - 1));
		assertTrue(tile.unlocked, "the solved board unlocks");
		assertEquals(10, ClientWorld.draw(0, 0).draws, "with the unlocked line");
	}

	@Test
	void bagCloakAndPouchScreensDrawTheirBackground() {
		ClientWorld.join().m_150109_().m_6836_(0, new ItemStack(Content.BAG.get()));
		ClientWorld.open(Content.BAG_MENU.get(), data -> data.writeBoolean(false));
		assertEquals(3, ClientWorld.draw(0, 0).draws, "backdrop, bag and inventory label");
		ClientWorld.open(Content.CLOAK_MENU.get(), data -> data.m_130070_("back").m_130130_(0));
		assertEquals(3, ClientWorld.draw(0, 0).draws, "backdrop, cloak and inventory label");
		ClientWorld.open(Content.EQUIPPED_POUCH_MENU.get(), data -> data.m_130072_("belt", 80).m_130130_(0));
		assertEquals(2, ClientWorld.draw(0, 0).draws, "backdrop and pouch");
	}

	@Test
	void gloveScreenDrawsTheCapturedNodeAndItsTooltip() {
		ItemStack glove = new ItemStack(PrimordialContent.GLOVE.get());
		CompoundTag node = new CompoundTag();
		// The stored node is built by hand, with aer 10 and ignis 30 written through AspectNbt,
		// type 0 and modifier -1, under the glove's storedNode tag.
		AspectNbt.write(node, new AspectAmounts().add(TCAspects.catalog().require("aer"), 10).add(TCAspects.catalog().require("ignis"), 30));
		node.m_128405_("type", 0);
		node.m_128405_("modifier", -1);
		glove.m_41784_().m_128365_("storedNode", node);
		ClientWorld.join().m_150109_().m_6836_(0, glove);
		ClientWorld.open(PrimordialContent.MENU.get(), data -> data.writeBoolean(false));
		GuiGraphics away = ClientWorld.draw(0, 0);
		// The vertex count comes from the node's core plus one glow for each of the two stored
		// primals, aer and ignis.
		assertEquals(12, away.m_280091_().drawnVertices, "the node's core and a glow per stored primal");
		int left = (MC.f_91080_.f_96543_ - 176) / 2, top = (MC.f_91080_.f_96544_ - 166) / 2;
		// The point (80, 30) inside the panel lies over the drawn node, so moving the mouse there
		// from (0, 0) must add exactly one draw, the tooltip.
		assertEquals(away.draws + 1, ClientWorld.draw(left + 80, top + 30).draws, "the node's tooltip");
	}

	@Test
	void focusKeyOpensTheGemRadialWhoseClickSelectsAndSendsTheGem() {
		ItemStack glove = new ItemStack(PrimordialContent.GLOVE.get()), gem = new ItemStack(Content.INFUSED_GEM.get());
		PrimordialGlove.gems(glove, List.of(gem, gem));
		ClientWorld.join().m_150109_().m_6836_(0, glove);
		// A press of F (GLFW action 1) goes to MC.f_91068_, and after one call to MC.m_91398_ the
		// radial must already be the current screen.
		MC.f_91068_.m_90893_(0, GLFW.GLFW_KEY_F, 0, 1, 0);
		MC.m_91398_();
		assertTrue(MC.f_91080_ instanceof PrimordialClient.Radial, "the focus key opens the radial");
		for (int tick = 0; tick < 50; tick++) MC.m_91398_();
		// The point 30 right of and 30 above the screen centre is where the second gem, index 1,
		// is expected; the sent Action(0, 1) and the glove's selected tag of 1 then confirm it.
		int x = MC.f_91080_.f_96543_ / 2 + 30, y = MC.f_91080_.f_96544_ / 2 - 30;
		assertEquals(4, ClientWorld.draw(x, y).draws, "two rings and the two socketed gems");
		assertTrue(MC.f_91080_.m_6375_(x, y, 0));
		PrimordialNetwork.Action sent = (PrimordialNetwork.Action) WGNetwork.CHANNEL.sentToServer.get(WGNetwork.CHANNEL.sentToServer.size() - 1);
		assertEquals(new PrimordialNetwork.Action(0, 1), sent, "the gem under the mouse");
		assertEquals(1, glove.m_41783_().m_128451_("selected"));
	}
}
