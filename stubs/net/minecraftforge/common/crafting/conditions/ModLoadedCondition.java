// Stand-in for Forge's ModLoadedCondition ("forge:mod_loaded"): true when the named mod is loaded.
package net.minecraftforge.common.crafting.conditions;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

public record ModLoadedCondition(String modid) implements ICondition {
	private static final ResourceLocation NAME = new ResourceLocation("forge", "mod_loaded");
	@Override public ResourceLocation getID() { return NAME; }
	@Override public boolean test(IContext context) { return ModList.get().isLoaded(modid); }

	public static class Serializer implements IConditionSerializer<ModLoadedCondition> {
		public static final Serializer INSTANCE = new Serializer();
		@Override public void write(JsonObject json, ModLoadedCondition value) { json.addProperty("modid", value.modid()); }
		/**
		 * A missing "modid" gives a NullPointerException here; Forge reads it through GsonHelper
		 * and throws JsonSyntaxException.
		 */
		@Override public ModLoadedCondition read(JsonObject json) { return new ModLoadedCondition(json.get("modid").getAsString()); }
		@Override public ResourceLocation getID() { return NAME; }
	}
}
