// Stand-in for Forge's IConditionSerializer: only the members this mod calls.
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface IConditionSerializer<T extends ICondition> {
	void write(JsonObject json, T value);
	T read(JsonObject json);
	ResourceLocation getID();
}
