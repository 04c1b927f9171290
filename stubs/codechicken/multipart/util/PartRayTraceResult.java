// Stand-in for CB Multipart's PartRayTraceResult: only the members this mod calls.
package codechicken.multipart.util;

import codechicken.multipart.api.part.MultiPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class PartRayTraceResult extends BlockHitResult {
	public final MultiPart part;

	public PartRayTraceResult(MultiPart part, Vec3 location, Direction side, BlockPos pos, boolean inside) { super(location, side, pos, inside); this.part = part; }
}
