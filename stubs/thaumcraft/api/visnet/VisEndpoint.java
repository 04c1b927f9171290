// Stand-in for Thaumcraft's API VisEndpoint: only the members this mod calls.
package thaumcraft.api.visnet;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import tc4revival.aspect.Aspect;

public interface VisEndpoint {
	record Key(BlockPos pos, ResourceLocation type) {}
	Level level();
	Key key();
	boolean valid();
	int range();
	boolean source();
	int drain(Aspect aspect, int wanted);
}
