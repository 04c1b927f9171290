// Stand-in for Forge's ModelEvent: only the members this mod calls.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class ModelEvent extends Event {
	public static class ModifyBakingResult extends ModelEvent {
		private final Map<ResourceLocation, BakedModel> models;
		public ModifyBakingResult(Map<ResourceLocation, BakedModel> models) { this.models = models; }
		public Map<ResourceLocation, BakedModel> getModels() { return models; }
	}
}
