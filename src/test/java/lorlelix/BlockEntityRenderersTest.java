/*
 * Each test runs on the client host. It joins a client world, places one block entity at POS and
 * renders it. The result is checked in one of three ways: by vertex count, by the colours of
 * vertices drawn with a given texture, or by the draws counters of the block and item renderers
 * read before and after. Each count follows from the model: a quad has four vertices and a box has
 * twenty-four.
 */
package lorlelix;

import static lorlelix.ClientWorld.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.TCItems;

/** The mod's block-entity renderers, made by the client run from the registered providers, each drawing a placed block entity. */
@ExtendWith(OnHost.class)
@OnHost.Client
class BlockEntityRenderersTest {
	static final BlockPos POS = new BlockPos(0, 64, 0);

	@Test
	void tileLockDrawsItsBoardOnFourSides() {
		ClientWorld.join();
		TileLock.Tile tile = ClientWorld.place(POS, Content.LOCK.get().m_49966_());
		tile.board = new int[] {0, 1, 2, 3, 4, 5, 6, 8, 7};
		// Four sides, eight quads each, four vertices per quad: 128.
		assertEquals(4 * 8 * 4, ClientWorld.render(tile).drawnVertices, "a quad per tile on each side");
	}

	@Test
	void sarcophagusLidIsDrawnByTheMiddlePartOnly() {
		ClientWorld.join();
		int draws = MC.m_91289_().draws;
		// The middle part at POS and an end part above it; only one extra block draw is expected.
		ClientWorld.render(ClientWorld.place(POS, Content.SARCOPHAGUS.get().m_49966_()));
		ClientWorld.render(ClientWorld.place(POS.m_7494_(), Content.SARCOPHAGUS.get().m_49966_().m_61124_(Sarcophagus.PART, 0)));
		assertEquals(draws + 1, MC.m_91289_().draws);
	}

	@Test
	void terraformerDrawsItsCrystalsInTheColourOfTheFocusOnTop() {
		ClientWorld.join();
		Terraformer.Tile tile = ClientWorld.place(POS, Content.TERRAFORMER.get().m_49966_());
		// The desert focus on top makes the crystals take the ignis colour.
		ClientWorld.place(POS.m_7494_(), Terraformer.FOCI.get("desert").get().m_49966_());
		// Aspect colours are stored without alpha, so the expected vertex colour sets alpha to
		// 0xFF; -1 is opaque white.
		int ignis = 0xFF000000 | TCAspects.catalog().require("ignis").color();
		assertEquals(List.of(-1, -1, -1, -1, ignis, ignis, ignis, ignis), ClientWorld.drawn(ClientWorld.render(tile), "terraformer.png").colors, "the body, then the tinted crystals");
	}

	@Test
	void terraformFocusDrawsItsCrystalAndTheBlockItMakes() {
		ClientWorld.join();
		int draws = MC.m_91291_().draws;
		int herba = 0xFF000000 | TCAspects.catalog().require("herba").color();
		assertEquals(List.of(-1, -1, -1, -1, herba, herba, herba, herba), ClientWorld.drawn(ClientWorld.render(ClientWorld.place(POS, Terraformer.FOCI.get("plains").get().m_49966_())), "terraformer.png").colors);
		assertEquals(draws + 1, MC.m_91291_().draws, "the grass block it makes");
	}

	@Test
	void pumpDrawsItsBody() {
		ClientWorld.join();
		// 17 quads make 68 vertices.
		assertEquals(17 * 4, ClientWorld.render(ClientWorld.place(POS, Content.PUMP.get().m_49966_())).drawnVertices, "seventeen quads");
	}

	@Test
	void labelLibraryDrawsItsModelAndItsLabels() {
		ClientWorld.join();
		LabelLibrary.Tile tile = ClientWorld.place(POS, Content.LABEL.get().m_49966_());
		// An empty library is ten boxes, 240 vertices.
		assertEquals(10 * 24, ClientWorld.render(tile).drawnVertices, "ten boxes");
		tile.items.set(0, new ItemStack(TCItems.JAR_LABEL.get(), 12));
		tile.items.set(1, new ItemStack(TCItems.JAR_LABEL.get()));
		int draws = MC.m_91291_().draws;
		ClientWorld.render(tile);
		// Twelve blank labels in slot 0 and one in slot 1 give three item draws.
		assertEquals(draws + 3, MC.m_91291_().draws, "the labelled output and two of the twelve blank labels");
	}

	@Test
	void cuttingTableDrawsItsFlaskWithTheAspectAndTheGem() {
		ClientWorld.join();
		CuttingTable.Tile tile = ClientWorld.place(POS, Content.CUTTING.get().m_49966_());
		int table = ClientWorld.render(tile).drawnVertices;
		tile.items.set(1, EssentiaPhialItem.filled(TCAspects.catalog().require("ignis")));
		tile.items.set(0, new ItemStack(Content.INFUSED_GEM.get()));
		int draws = MC.m_91291_().draws;
		// The flask adds four boxes, 96 vertices, and the gem adds one item draw.
		assertEquals(table + 4 * 24, ClientWorld.render(tile).drawnVertices, "a flask of four boxes");
		assertEquals(draws + 1, MC.m_91291_().draws);
	}

	@Test
	void spinningWheelDrawsItsModel() {
		ClientWorld.join();
		// Seventeen boxes make 408 vertices.
		assertEquals(17 * 24, ClientWorld.render(ClientWorld.place(POS, Content.SPINNING_WHEEL.get().m_49966_())).drawnVertices, "seventeen boxes");
	}

	@Test
	void extruderDrawsItsBodyAndItsPushedStone() {
		ClientWorld.join();
		int draws = MC.m_91289_().draws;
		ClientWorld.render(ClientWorld.place(POS, Content.EXTRUDER.get().m_49966_()));
		// Two block draws: the body and the pushed stone.
		assertEquals(draws + 2, MC.m_91289_().draws);
	}

	@Test
	void wallMirrorDrawsItsFrameGlassAndReflection() {
		ClientWorld.join();
		WallMirror.Tile tile = ClientWorld.place(POS, WallMirror.BLOCK.get().m_49966_().m_61124_(WallMirror.FACING, Direction.EAST));
		int frame = WallMirrorClient.FRAME.size();
		// A closed mirror adds one glass quad to the frame.
		assertEquals(frame + 4, ClientWorld.render(tile).drawnVertices, "the frame and the closed glass");
		tile.active = true;
		assertEquals(frame, ClientWorld.render(tile).drawnVertices, "an open mirror has no glass");
		// Standing at x=3 puts the player in front of the east-facing mirror at the origin.
		MC.f_91074_.m_6034_(3, 64, 0.5);
		MC.f_91073_.m_7967_(MC.f_91074_);
		// The reflected player adds seven boxes, 168 vertices.
		assertEquals(frame + 7 * 24, ClientWorld.render(tile).drawnVertices, "and the player in front reflected");
	}
}
