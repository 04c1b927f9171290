// Stand-in for CB Multipart's TileMultipart: only the members this mod calls.
package codechicken.multipart.block;

import java.util.ArrayList;
import java.util.List;

import codechicken.multipart.api.part.MultiPart;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileMultipart extends BlockEntity {
	private final List<MultiPart> parts = new ArrayList<>();

	public TileMultipart(BlockPos pos, BlockState state) { super(null, pos, state); }

	public List<MultiPart> getPartList() { return parts; }
	public void markShapeChange() {}

	public boolean canAddPart(MultiPart part) { return parts.stream().allMatch(p -> p.occlusionTest(part) && part.occlusionTest(p)); }

	// Adds the part to the multipart block entity already at pos; null when there is none or the part does not fit.
	public static TileMultipart addPart(Level level, BlockPos pos, MultiPart part) {
		if (!(level.m_7702_(pos) instanceof TileMultipart tile) || !tile.canAddPart(part)) return null;
		part.bind(tile);
		tile.parts.add(part);
		for (MultiPart p : tile.parts) if (p != part) p.onPartChanged(part);
		tile.m_6596_();
		return tile;
	}
}
