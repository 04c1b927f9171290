// Stand-in for CodeChicken Lib's MCDataOutput: only the members this mod calls.
package codechicken.lib.data;

import net.minecraft.nbt.CompoundTag;

public interface MCDataOutput {
	MCDataOutput writeCompoundNBT(CompoundTag tag);
}
