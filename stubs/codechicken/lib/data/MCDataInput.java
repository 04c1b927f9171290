// Stand-in for CodeChicken Lib's MCDataInput: only the members this mod calls.
package codechicken.lib.data;

import net.minecraft.nbt.CompoundTag;

public interface MCDataInput {
	CompoundTag readCompoundNBT();
}
